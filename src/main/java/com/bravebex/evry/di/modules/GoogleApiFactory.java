/*
 * Each get resolves a GoogleApiProvider from the injector and returns what
 * NetworkModule.provideGoogleApi builds from it, with no instance cached here.
 */
package com.bravebex.evry.di.modules;

import injection.Injector;
import javax.inject.Provider;
import network.GoogleApiProvider;

public class GoogleApiFactory implements Provider {
  private final Injector injector;

  private final NetworkModule module;
  public GoogleApiFactory(NetworkModule module, Injector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     Object instance = module.provideGoogleApi(injector.getInstance(GoogleApiProvider.class));
     // A null result fails at once with NullPointerException instead of reaching the caller.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
