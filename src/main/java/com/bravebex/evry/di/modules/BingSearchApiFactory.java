/*
 * Each get() call resolves a fresh BingSearchProvider lookup and passes it to
 * provideBingSearchApi. Nothing is cached here, and a null result ends in an exception.
 */
package com.bravebex.evry.di.modules;

import injection.Injector;
import suggestions.BingSearchProvider;
import javax.inject.Provider;

/**
 * Supplies the BingSuggestionsApi from SearchModule, which needs the injector's BingSearchProvider.
 */
public class BingSearchApiFactory implements Provider {
  private final Injector injector;

  private final SearchModule module;
  public BingSearchApiFactory(SearchModule module, Injector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     Object instance = module.provideBingSearchApi(injector.getInstance(BingSearchProvider.class));
     // Because of this check, callers of get() receive either a non-null value or a
     // NullPointerException naming the provider method.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
