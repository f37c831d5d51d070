/*
 * Returns NavigationModule.getRouter through get(), calling the module each time with no injected
 * dependencies.
 */
package com.bravebex.evry.di.navigation;

import injection.Injector;
import javax.inject.Provider;

public class RouterFactory implements Provider {
  private final Injector injector;

  private final NavigationModule module;
  public RouterFactory(NavigationModule module, Injector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     Object instance = module.getRouter();
     // A null router results in a NullPointerException instead of a null return.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
