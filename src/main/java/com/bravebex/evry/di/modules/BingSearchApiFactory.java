package com.bravebex.evry.di.modules;

import flags.Flag;
import injection.DependencyInjector;
import providers.InstanceProvider;

/**
 * Supplies the BingSearchApi from DataModule, which needs the injector's Flag instance.
 */
public class BingSearchApiFactory implements InstanceProvider {
  private final DependencyInjector injector;

  private final DataModule module;
  public BingSearchApiFactory(DataModule module, DependencyInjector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     Object instance = module.provideBingSearchApi(injector.getInstance(Flag.class));
     // A null result fails here instead of reaching callers.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
