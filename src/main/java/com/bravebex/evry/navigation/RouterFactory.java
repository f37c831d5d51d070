/*
 * Returns the NavigatorHolder from NavigationModule.getDefaultBrowserRouter() on each get() call.
 * It creates no object of its own and performs no member injection.
 */
package com.bravebex.evry.navigation;

import javax.inject.Provider;

import com.github.terrakok.cicerone.NavigatorHolder;

import injection.Injector;

public class RouterFactory implements Provider {
  private final Injector provider;

  private final NavigationModule module;


  public RouterFactory(NavigationModule module, Injector injector) {
    this.provider = injector;
    this.module = module;
  }

  @Override
  public Object get() {
    NavigatorHolder result = module.getDefaultBrowserRouter();
    // A null result from the module becomes a NullPointerException with a fixed message, instead
    // of being returned.
    if(result == null) {
      throw new NullPointerException("Provider method returned null");
    }

    return result;
  }
}
