/*
 * Builds a new UserProfileRemoteDataSource on every get() call from the injector's EvryApi, then
 * member-injects it. UserProfileRepositoryFactory passes it as its first constructor argument.
 */
package com.bravebex.evry.interactions.users.profile;

import javax.inject.Provider;

import api.EvryApi;

import injection.Injector;

public class UserProfileRemoteDataSourceFactory implements Provider {
  private final Injector provider;

  public UserProfileRemoteDataSourceFactory(Injector injector) {
    this.provider = injector;
  }

  @Override
  public Object get() {
    UserProfileRemoteDataSource result = new UserProfileRemoteDataSource(this.provider.getInstance(EvryApi.class));
    this.provider.injectMembers(result);
    return result;
  }
}
