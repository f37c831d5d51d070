/*
 * Each get returns the result of NetworkModule.provideConnectivityManager, calling the module anew
 * every time and keeping no instance.
 */
package com.bravebex.evry.di.modules;

import injection.Injector;
import javax.inject.Provider;

public class ConnectivityManagerFactory implements Provider {
  private final Injector injector;

  private final NetworkModule module;
  public ConnectivityManagerFactory(NetworkModule module, Injector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     Object instance = module.provideConnectivityManager();
     // A null result is turned into a NullPointerException here rather than being handed on.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
