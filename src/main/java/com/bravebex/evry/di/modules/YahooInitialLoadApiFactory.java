/*
 * Supplies the initial-load API: each get() resolves a YahooInitialLoadApiProvider from the
 * injector and hands it to NetworkModule.provideYahooInitialLoadApi, keeping nothing between
 * calls.
 */
package com.bravebex.evry.di.modules;

import injection.Injector;
import javax.inject.Provider;
import finance.YahooInitialLoadApiProvider;

public class YahooInitialLoadApiFactory implements Provider {
  private final Injector injector;

  private final NetworkModule module;
  public YahooInitialLoadApiFactory(NetworkModule module, Injector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     Object instance = module.provideYahooInitialLoadApi(injector.getInstance(YahooInitialLoadApiProvider.class));
     // A null from the module stops here instead of reaching its dependents.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
