/*
 * Builds a new AvatarRemoteDataSource on every get() call from the injector's EvryApi, then
 * member-injects it. AvatarRepositoryFactory asks the injector for this type.
 */
package com.bravebex.evry.interactions.users.avatar;

import javax.inject.Provider;

import api.EvryApi;

import injection.Injector;

public class AvatarDataSourceFactory implements Provider {
  private final Injector provider;

  public AvatarDataSourceFactory(Injector injector) {
    this.provider = injector;
  }

  @Override
  public Object get() {
    AvatarRemoteDataSource result = new AvatarRemoteDataSource(this.provider.getInstance(EvryApi.class));
    this.provider.injectMembers(result);
    return result;
  }
}
