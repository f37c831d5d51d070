package com.bravebex.evry.interactions.users.profile;

import javax.inject.Provider;

import com.bravebex.evry.local.BraveBexDatabase;

import injection.Injector;

public class UserProfileLocalDataSourceFactory implements Provider {
  private final Injector provider;

  public UserProfileLocalDataSourceFactory(Injector injector) {
    this.provider = injector;
  }

  @Override
  public Object get() {
    // The object built is a UserProfileStore backed by BraveBexDatabase;
    // UserProfileRepositoryFactory requests it under that class.
    UserProfileStore result = new UserProfileStore(this.provider.getInstance(BraveBexDatabase.class));
    this.provider.injectMembers(result);
    return result;
  }
}
