/*
 * Builds a new ProfileRemoteDataSource on every get() call from the injector's EvryApi, then
 * member-injects it. ProfileRepositoryFactory takes it as its second constructor argument.
 */
package com.bravebex.evry.interactions.users.profile;

import javax.inject.Provider;

import api.EvryApi;

import injection.Injector;

public class ProfileRemoteDataSourceFactory implements Provider {
  private final Injector provider;

  public ProfileRemoteDataSourceFactory(Injector injector) {
    this.provider = injector;
  }

  @Override
  public Object get() {
    ProfileRemoteDataSource result = new ProfileRemoteDataSource(this.provider.getInstance(EvryApi.class));
    this.provider.injectMembers(result);
    return result;
  }
}
