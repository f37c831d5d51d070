/*
 * Supplies the most-active API: each get() resolves a YahooMostActiveApiProvider from the injector
 * and hands it to NetworkModule.provideYahooMostActiveApi, keeping nothing between calls.
 */
package com.bravebex.evry.di.modules;

import injection.Injector;
import javax.inject.Provider;
import finance.YahooMostActiveApiProvider;

public class YahooMostActiveApiFactory implements Provider {
  private final Injector injector;

  private final NetworkModule module;
  public YahooMostActiveApiFactory(NetworkModule module, Injector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     Object instance = module.provideYahooMostActiveApi(injector.getInstance(YahooMostActiveApiProvider.class));
     // A null from the module stops here instead of reaching its dependents.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
