/*
 * Returns what ApplicationInfrastructureModule.provideFusedLocationClient produces. Each get()
 * reaches the module again, since nothing is stored here.
 */
package com.bravebex.evry.di.modules;

import injection.Injector;
import javax.inject.Provider;

public class FusedLocationClientFactory implements Provider {
  private final Injector injector;

  private final ApplicationInfrastructureModule module;
  public FusedLocationClientFactory(ApplicationInfrastructureModule module, Injector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     Object instance = module.provideFusedLocationClient();
     // A null client is not passed on; get() throws NullPointerException instead.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
