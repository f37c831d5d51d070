package com.bravebex.evry.di.navigation;

import injection.DependencyInjector;
import providers.InstanceProvider;

public class RouterFactory implements InstanceProvider {
  private final DependencyInjector injector;

  private final NavigationModule module;
  public RouterFactory(NavigationModule module, DependencyInjector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     // Reads the Router through the module's getter on each get().
     Object instance = module.getRouter();
     // A null Router throws NullPointerException rather than being returned.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
