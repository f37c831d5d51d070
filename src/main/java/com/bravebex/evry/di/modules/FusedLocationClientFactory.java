package com.bravebex.evry.di.modules;

import injection.DependencyInjector;
import providers.InstanceProvider;

public class FusedLocationClientFactory implements InstanceProvider {
  private final DependencyInjector injector;

  private final ApplicationInfrastructureModule module;
  public FusedLocationClientFactory(ApplicationInfrastructureModule module, DependencyInjector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     // Takes no arguments, and each get() calls the module method again.
     Object instance = module.provideFusedLocationClient();
     // A null client throws NullPointerException rather than being returned.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
