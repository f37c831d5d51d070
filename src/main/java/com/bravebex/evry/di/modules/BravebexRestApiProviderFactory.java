/*
 * Each get resolves an AuthBravebexLocalDataSource from the injector and returns what
 * NetworkModule.provideBravebexRestApiProvider builds from it; the module is called again on every
 * get.
 */
package com.bravebex.evry.di.modules;

import com.bravebex.evry.interactions.auth.AuthBravebexLocalDataSource;
import injection.Injector;
import javax.inject.Provider;

public class BravebexRestApiProviderFactory implements Provider {
  private final Injector injector;

  private final NetworkModule module;
  public BravebexRestApiProviderFactory(NetworkModule module, Injector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     Object instance = module.provideBravebexRestApiProvider(injector.getInstance(AuthBravebexLocalDataSource.class));
     // A null result fails at once with NullPointerException so no caller receives null.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
