/*
 * Supplies the finance API: each get() resolves a YahooFinanceApiProvider from the injector and
 * passes it to NetworkModule.provideYahooFinanceApi, keeping no result between calls.
 */
package com.bravebex.evry.di.modules;

import injection.Injector;
import javax.inject.Provider;
import finance.YahooFinanceApiProvider;

public class YahooFinanceApiFactory implements Provider {
  private final Injector injector;

  private final NetworkModule module;
  public YahooFinanceApiFactory(NetworkModule module, Injector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     Object instance = module.provideYahooFinanceApi(injector.getInstance(YahooFinanceApiProvider.class));
     // A null from the module stops here instead of reaching its dependents.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
