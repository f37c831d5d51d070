/*
 * Returns the Router from NavigationModule.getDefaultBrowserCicerone() on each get() call. A null
 * result throws NullPointerException instead of reaching the caller, and no member injection runs.
 */
package com.bravebex.evry.navigation;

import javax.inject.Provider;

import routing.Router;

import injection.Injector;

public class ScreensNavigatorFactory implements Provider {
  private final Injector provider;

  private final NavigationModule module;

  public ScreensNavigatorFactory(NavigationModule module, Injector injector) {
    this.provider = injector;
    this.module = module;
  }

  @Override
  public Object get() {
    Router result = module.getDefaultBrowserCicerone();
    if(result == null) {
      throw new NullPointerException("Provider method returned null");
    }
    return result;
  }
}
