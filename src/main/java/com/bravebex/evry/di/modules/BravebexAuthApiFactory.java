/*
 * Each get resolves an AuthenticatedRetrofitClient from the injector and returns what
 * NetworkModule.provideBravebexAuthApi builds from it, calling the module again each time.
 */
package com.bravebex.evry.di.modules;

import injection.Injector;
import javax.inject.Provider;
import network.AuthenticatedRetrofitClient;

public class BravebexAuthApiFactory implements Provider {
  private final Injector injector;

  private final NetworkModule module;
  public BravebexAuthApiFactory(NetworkModule module, Injector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     Object instance = module.provideBravebexAuthApi(injector.getInstance(AuthenticatedRetrofitClient.class));
     // A null from the module becomes a NullPointerException here rather than being returned.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
