/*
 * Builds a new AvatarRepository on every get() call from the injector's Context,
 * AvatarRemoteDataSource and SchedulerProvider, then member-injects it. AvatarInteractorFactory
 * asks for this type as its second argument.
 */
package com.bravebex.evry.interactions.users.avatar;

import javax.inject.Provider;

import android.content.Context;

import app.core.scheduling.SchedulerProvider;

import injection.Injector;

public class AvatarRepositoryFactory implements Provider {
  private final Injector provider;

  public AvatarRepositoryFactory(Injector injector) {
    this.provider = injector;
  }

  @Override
  public Object get() {
    AvatarRepository result = new AvatarRepository(this.provider.getInstance(Context.class), this.provider.getInstance(AvatarRemoteDataSource.class), this.provider.getInstance(SchedulerProvider.class));
    this.provider.injectMembers(result);
    return result;
  }
}
