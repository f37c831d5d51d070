/*
 * Each get resolves a WizeRetrofitClient from the injector and returns what
 * NetworkModule.provideMagicChatApi builds from it, with no instance kept here.
 */
package com.bravebex.evry.di.modules;

import injection.Injector;
import javax.inject.Provider;
import network.WizeRetrofitClient;

public class MagicChatApiFactory implements Provider {
  private final Injector injector;

  private final NetworkModule module;
  public MagicChatApiFactory(NetworkModule module, Injector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     Object instance = module.provideMagicChatApi(injector.getInstance(WizeRetrofitClient.class));
     // A null result becomes a NullPointerException here instead of reaching the caller.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
