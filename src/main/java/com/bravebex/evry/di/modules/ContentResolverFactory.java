/*
 * Supplies the value of ApplicationInfrastructureModule.provideContentResolver, calling the module
 * afresh on every get().
 */
package com.bravebex.evry.di.modules;

import injection.Injector;
import javax.inject.Provider;

public class ContentResolverFactory implements Provider {
  private final Injector injector;

  private final ApplicationInfrastructureModule module;
  public ContentResolverFactory(ApplicationInfrastructureModule module, Injector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     Object instance = module.provideContentResolver();
     // If the module yields null, get() throws NullPointerException, so the failure surfaces at
     // lookup instead of at a later use.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
