/*
 * Builds the search provider on each get(): the injector resolves a SearchEngineInteractor, and
 * SearchModule.provideYahooSearchProvider wraps it.
 */
package com.bravebex.evry.di.modules;

import injection.Injector;
import javax.inject.Provider;
import search.SearchEngineInteractor;

public class YahooSearchProviderFactory implements Provider {
  private final Injector injector;

  private final SearchModule module;
  public YahooSearchProviderFactory(SearchModule module, Injector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     Object instance = module.provideYahooSearchProvider(injector.getInstance(SearchEngineInteractor.class));
     // A null result becomes a NullPointerException here, so callers never receive null.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
