/*
 * Returns the Router that NavigationModule.getCicerone() gives on each get() call, building
 * nothing and skipping member injection. A null result throws NullPointerException.
 */
package com.bravebex.evry.navigation;

import javax.inject.Provider;

import routing.Router;

import injection.Injector;

public class ScreensNavigatorAltFactory implements Provider {
  private final Injector provider;

  private final NavigationModule module;

  public ScreensNavigatorAltFactory(NavigationModule module, Injector injector) {
    this.provider = injector;
    this.module = module;
  }

  @Override
  public Object get() {
    Router result = module.getCicerone();
    if(result == null) {
      throw new NullPointerException("Provider method returned null");
    }
    return result;
  }
}
