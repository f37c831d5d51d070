/*
 * Hands out whatever ApplicationInfrastructureModule.getAssetManager returns, taking nothing from
 * the injector.
 */
package com.bravebex.evry.di.modules;

import injection.Injector;
import javax.inject.Provider;

public class AssetManagerFactory implements Provider {
  private final Injector injector;

  private final ApplicationInfrastructureModule module;
  public AssetManagerFactory(ApplicationInfrastructureModule module, Injector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     Object instance = module.getAssetManager();
     // A null from the module is turned into a NullPointerException with a fixed message rather
     // than passed on to the caller.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
