/*
 * Returns the NavigatorHolder that NavigationModule.getRouter() gives on each get() call. Unlike
 * the constructing factories, it builds nothing and calls no member injection.
 */
package com.bravebex.evry.navigation;

import javax.inject.Provider;

import com.github.terrakok.cicerone.NavigatorHolder;

import injection.Injector;

public class RouterAltFactory implements Provider {
  private final Injector provider;

  private final NavigationModule module;


  public RouterAltFactory(NavigationModule module, Injector injector) {
    this.provider = injector;
    this.module = module;
  }

  @Override
  public Object get() {
    NavigatorHolder result = module.getRouter();
    // A null result from the module fails here, rather than being handed to whatever requested the
    // holder.
    if(result == null) {
      throw new NullPointerException("Provider method returned null");
    }

    return result;
  }
}
