/*
 * Each get resolves a TwitterRetrofitClient from the injector and returns what
 * NetworkModule.provideTwitterApi builds from it, with no instance cached here.
 */
package com.bravebex.evry.di.modules;

import injection.Injector;
import javax.inject.Provider;
import network.TwitterRetrofitClient;

public class TwitterApiFactory implements Provider {
  private final Injector injector;

  private final NetworkModule module;
  public TwitterApiFactory(NetworkModule module, Injector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     Object instance = module.provideTwitterApi(injector.getInstance(TwitterRetrofitClient.class));
     // A null from the module fails at once with NullPointerException rather than being handed on.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
