/*
 * Builds a new GoogleSearchRemoteDataSource from the injector's SearchApi and passes it to
 * injectMembers before returning, so each get() yields a distinct instance.
 */
package com.bravebex.evry.googlesearch;

import api.SearchApi;
import injection.Injector;
import javax.inject.Provider;

public class GoogleSearchRemoteDataSourceFactory implements Provider {
  private final Injector injector;

  public GoogleSearchRemoteDataSourceFactory(Injector injector) {
    this.injector = injector;
  }

  @Override
  public Object get() {
     GoogleSearchRemoteDataSource instance = new com.bravebex.evry.googlesearch.GoogleSearchRemoteDataSource(injector.getInstance(SearchApi.class));
     // injectMembers runs only after construction completes, and the same object is then returned
     // to the caller.
     injector.injectMembers(instance);
     return instance;
  }
}
