/*
 * Each get returns the result of CoreModule.provideRemoteConfigFetcher, calling the module anew
 * every time and keeping no instance.
 */
package com.bravebex.evry.di.modules;

import injection.Injector;
import javax.inject.Provider;

public class RemoteConfigFetcherProviderFactory implements Provider {
  private final Injector injector;

  private final CoreModule module;
  public RemoteConfigFetcherProviderFactory(CoreModule module, Injector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     Object instance = module.provideRemoteConfigFetcher();
     // A null from the module is turned into a NullPointerException here rather than returned.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
