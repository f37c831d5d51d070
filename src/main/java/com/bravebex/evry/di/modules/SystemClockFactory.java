/*
 * Returns whatever ApplicationInfrastructureModule.provideActivityTracker produces, and calls the
 * module once per get() with no injected arguments.
 */
package com.bravebex.evry.di.modules;

import injection.Injector;
import javax.inject.Provider;

public class SystemClockFactory implements Provider {
  private final Injector injector;

  private final ApplicationInfrastructureModule module;
  public SystemClockFactory(ApplicationInfrastructureModule module, Injector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     Object instance = module.provideActivityTracker();
     // If provideActivityTracker yields null, get() throws NullPointerException instead of
     // returning it.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
