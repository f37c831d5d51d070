/*
 * Builds a new GlobalSettings on every get() call from the injector's PreferencesProvider and
 * RemoteConfigFetcher, then member-injects it before returning it. The factory holds no instance
 * between calls.
 */
package com.bravebex.evry.model.local.settings;

import javax.inject.Provider;

import app.prefs.PreferencesProvider;

import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

import injection.Injector;

public class GlobalSettingsFactory implements Provider {
  private final Injector provider;

  public GlobalSettingsFactory(Injector injector) {
    this.provider = injector;
  }

  @Override
  public Object get() {
    GlobalSettings result = new GlobalSettings(this.provider.getInstance(PreferencesProvider.class), this.provider.getInstance(RemoteConfigFetcher.class));
    this.provider.injectMembers(result);
    return result;
  }
}
