/*
 * Creates a fresh GoogleSearchService on every get(), passing it the GoogleSearchRepository
 * resolved through the injector, and then calls injectMembers on it.
 */
package com.bravebex.evry.googlesearch;

import injection.Injector;
import javax.inject.Provider;

public class GoogleSearchModelFactory implements Provider {
  private final Injector injector;

  public GoogleSearchModelFactory(Injector injector) {
    this.injector = injector;
  }

  @Override
  public Object get() {
     // A new expression never yields null, so this factory needs no null check.
     GoogleSearchService instance = new com.bravebex.evry.googlesearch.GoogleSearchService(injector.getInstance(GoogleSearchRepository.class));
     injector.injectMembers(instance);
     return instance;
  }
}
