package com.bravebex.evry.googlesearch;

import injection.DependencyInjector;
import providers.InstanceProvider;

public class GoogleSearchHandlerFactory implements InstanceProvider {
  private final DependencyInjector injector;

  public GoogleSearchHandlerFactory(DependencyInjector injector) {
    this.injector = injector;
  }

  @Override
  public Object get() {
     // Builds a GoogleSearchRepository from the injector's GoogleSearchRemoteDataSource.
     GoogleSearchRepository instance = new com.bravebex.evry.googlesearch.GoogleSearchRepository(injector.getInstance(GoogleSearchRemoteDataSource.class));
     // Injected members are filled in only after construction completes.
     injector.injectMembers(instance);
     return instance;
  }
}
