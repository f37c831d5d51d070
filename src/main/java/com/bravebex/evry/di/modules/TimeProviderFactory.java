/*
 * Each get returns the result of ApplicationInfrastructureModule.provideTimeProvider, calling the
 * module anew every time with no instance kept here.
 */
package com.bravebex.evry.di.modules;

import injection.Injector;
import javax.inject.Provider;

public class TimeProviderFactory implements Provider {
  private final Injector injector;

  private final ApplicationInfrastructureModule module;
  public TimeProviderFactory(ApplicationInfrastructureModule module, Injector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     Object instance = module.provideTimeProvider();
     // A null result stops here with NullPointerException instead of reaching the caller.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
