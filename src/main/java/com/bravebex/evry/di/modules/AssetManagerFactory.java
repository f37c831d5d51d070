package com.bravebex.evry.di.modules;

import injection.DependencyInjector;
import providers.InstanceProvider;

public class AssetManagerFactory implements InstanceProvider {
  private final DependencyInjector injector;

  private final ApplicationInfrastructureModule module;
  public AssetManagerFactory(ApplicationInfrastructureModule module, DependencyInjector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     // Takes no arguments, and the module method is invoked anew per get().
     Object instance = module.provideAssetManager();
     // A null AssetManager throws here instead of being returned.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
