/*
 * Exposes NavigationModule.getNavigatorHolder through get(), asking the module on every call and
 * taking no arguments from the injector.
 */
package com.bravebex.evry.di.navigation;

import injection.Injector;
import javax.inject.Provider;

public class NavigatorHolderFactory implements Provider {
  private final Injector injector;

  private final NavigationModule module;
  public NavigatorHolderFactory(NavigationModule module, Injector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     Object instance = module.getNavigatorHolder();
     // Null from the module is turned into a NullPointerException, not returned.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
