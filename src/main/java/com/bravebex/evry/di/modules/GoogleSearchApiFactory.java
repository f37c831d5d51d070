/*
 * Each get resolves a GoogleSearchProvider from the injector and returns what
 * SearchModule.provideGoogleSearchApi builds from it, calling the module again each time.
 */
package com.bravebex.evry.di.modules;

import injection.Injector;
import suggestions.GoogleSearchProvider;
import javax.inject.Provider;

public class GoogleSearchApiFactory implements Provider {
  private final Injector injector;

  private final SearchModule module;
  public GoogleSearchApiFactory(SearchModule module, Injector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     Object instance = module.provideGoogleSearchApi(injector.getInstance(GoogleSearchProvider.class));
     // A null result stops here with NullPointerException instead of reaching the caller.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
