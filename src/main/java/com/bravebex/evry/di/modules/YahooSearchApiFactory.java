/*
 * Supplies the search API from SearchModule rather than NetworkModule: each get() resolves a
 * YahooSearchProvider and passes it to provideYahooSearchApi.
 */
package com.bravebex.evry.di.modules;

import injection.Injector;
import suggestions.YahooSearchProvider;
import javax.inject.Provider;

public class YahooSearchApiFactory implements Provider {
  private final Injector injector;

  private final SearchModule module;
  public YahooSearchApiFactory(SearchModule module, Injector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     Object instance = module.provideYahooSearchApi(injector.getInstance(YahooSearchProvider.class));
     // A null from the module stops here instead of reaching its dependents.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
