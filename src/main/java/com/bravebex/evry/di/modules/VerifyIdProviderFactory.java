package com.bravebex.evry.di.modules;

import injection.DependencyInjector;
import providers.InstanceProvider;

public class VerifyIdProviderFactory implements InstanceProvider {
  private final DependencyInjector injector;

  private final VerifyIdModule module;
  public VerifyIdProviderFactory(VerifyIdModule module, DependencyInjector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     // Returns provideVerifyIdManager's result, and no injected arguments are passed.
     Object instance = module.provideVerifyIdManager();
     // A null result throws NullPointerException rather than being returned.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
