/*
 * Each get resolves an AuthenticatedRetrofitClient from the injector and returns what
 * NetworkModule.provideBravebexApi builds from it, with no instance kept here.
 */
package com.bravebex.evry.di.modules;

import injection.Injector;
import javax.inject.Provider;
import network.AuthenticatedRetrofitClient;

public class BravebexApiFactory implements Provider {
  private final Injector injector;

  private final NetworkModule module;
  public BravebexApiFactory(NetworkModule module, Injector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     Object instance = module.provideBravebexApi(injector.getInstance(AuthenticatedRetrofitClient.class));
     // A null result fails immediately with NullPointerException instead of reaching the caller.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
