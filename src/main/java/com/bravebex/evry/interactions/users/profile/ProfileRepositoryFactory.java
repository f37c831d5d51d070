/*
 * Builds a new ProfileRepository on every get() call, passing the local data source first and the
 * remote one second, then member-injects it. Both profile interactor factories request this type.
 */
package com.bravebex.evry.interactions.users.profile;

import javax.inject.Provider;

import injection.Injector;

public class ProfileRepositoryFactory implements Provider {
  private final Injector provider;

  public ProfileRepositoryFactory(Injector injector) {
    this.provider = injector;
  }

  @Override
  public Object get() {
    ProfileRepository result = new ProfileRepository(this.provider.getInstance(ProfileLocalDataSource.class), this.provider.getInstance(ProfileRemoteDataSource.class));
    this.provider.injectMembers(result);
    return result;
  }
}
