/*
 * Builds a new UserProfileRepository on every get() call from the remote data source and a
 * UserProfileStore, in that order, then member-injects it. UserProfileInteractorFactory requests
 * the result as its second argument.
 */
package com.bravebex.evry.interactions.users.profile;

import javax.inject.Provider;

import injection.Injector;

public class UserProfileRepositoryFactory implements Provider {
  private final Injector provider;

  public UserProfileRepositoryFactory(Injector injector) {
    this.provider = injector;
  }

  @Override
  public Object get() {
    UserProfileRepository result = new UserProfileRepository(this.provider.getInstance(UserProfileRemoteDataSource.class), this.provider.getInstance(UserProfileStore.class));
    this.provider.injectMembers(result);
    return result;
  }
}
