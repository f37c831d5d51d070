/*
 * Constructs a new GoogleSearchRepository around a GoogleSearchRemoteDataSource from the injector,
 * then has the injector inject its members before returning it.
 */
package com.bravebex.evry.googlesearch;

import injection.Injector;
import javax.inject.Provider;

public class GoogleSearchHandlerFactory implements Provider {
  private final Injector injector;

  public GoogleSearchHandlerFactory(Injector injector) {
    this.injector = injector;
  }

  @Override
  public Object get() {
     GoogleSearchRepository instance = new com.bravebex.evry.googlesearch.GoogleSearchRepository(injector.getInstance(GoogleSearchRemoteDataSource.class));
     // Member injection follows the constructor, so fields filled by injectMembers are not yet set
     // while the constructor runs.
     injector.injectMembers(instance);
     return instance;
  }
}
