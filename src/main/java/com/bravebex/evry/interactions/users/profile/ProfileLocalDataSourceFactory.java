/*
 * Builds a new ProfileLocalDataSource on every get() call from the injector's PreferencesProvider
 * and SchedulerProvider, then member-injects it. ProfileRepositoryFactory passes it as the first
 * constructor argument, ahead of the remote source.
 */
package com.bravebex.evry.interactions.users.profile;

import javax.inject.Provider;

import app.core.scheduling.SchedulerProvider;

import app.prefs.PreferencesProvider;

import injection.Injector;

public class ProfileLocalDataSourceFactory implements Provider {
  private final Injector provider;

  public ProfileLocalDataSourceFactory(Injector injector) {
    this.provider = injector;
  }

  @Override
  public Object get() {
    ProfileLocalDataSource result = new ProfileLocalDataSource(this.provider.getInstance(PreferencesProvider.class), this.provider.getInstance(SchedulerProvider.class));
    this.provider.injectMembers(result);
    return result;
  }
}
