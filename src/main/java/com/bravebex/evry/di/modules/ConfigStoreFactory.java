/*
 * Each get resolves a RemoteConfigFetcher from the injector and returns what
 * ApplicationInfrastructureModule.provideConfigStore builds from it, calling the module again
 * every time.
 */
package com.bravebex.evry.di.modules;

import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;
import injection.Injector;
import javax.inject.Provider;

public class ConfigStoreFactory implements Provider {
  private final Injector injector;

  private final ApplicationInfrastructureModule module;
  public ConfigStoreFactory(ApplicationInfrastructureModule module, Injector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     Object instance = module.provideConfigStore(injector.getInstance(RemoteConfigFetcher.class));
     // A null from the module stops here with NullPointerException instead of reaching the caller.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
