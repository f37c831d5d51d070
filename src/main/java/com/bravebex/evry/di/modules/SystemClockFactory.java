package com.bravebex.evry.di.modules;

import injection.DependencyInjector;
import providers.InstanceProvider;

public class SystemClockFactory implements InstanceProvider {
  private final DependencyInjector injector;

  private final ApplicationInfrastructureModule module;
  public SystemClockFactory(ApplicationInfrastructureModule module, DependencyInjector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     // Takes no arguments, and the module is consulted on every get().
     Object instance = module.provideSystemClock();
     // A null clock throws NullPointerException rather than reaching callers.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
