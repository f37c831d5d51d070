/*
 * Supplies the chart API: each get() resolves a YahooChartApiProvider from the injector and passes
 * it to NetworkModule.provideYahooChartApi, and the factory keeps no result of its own.
 */
package com.bravebex.evry.di.modules;

import injection.Injector;
import javax.inject.Provider;
import finance.YahooChartApiProvider;

public class YahooChartApiFactory implements Provider {
  private final Injector injector;

  private final NetworkModule module;
  public YahooChartApiFactory(NetworkModule module, Injector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     Object instance = module.provideYahooChartApi(injector.getInstance(YahooChartApiProvider.class));
     // A null from the module stops here instead of reaching whatever depends on it.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
