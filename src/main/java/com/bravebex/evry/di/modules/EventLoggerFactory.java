package com.bravebex.evry.di.modules;

import app.crypto.Decryptor;
import injection.DependencyInjector;
import providers.InstanceProvider;

public class EventLoggerFactory implements InstanceProvider {
  private final DependencyInjector injector;

  private final ApplicationInfrastructureModule module;
  public EventLoggerFactory(ApplicationInfrastructureModule module, DependencyInjector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     // The Decryptor is resolved from the injector on every call, before provideEventLogger runs.
     Object instance = module.provideEventLogger(injector.getInstance(Decryptor.class));
     // A null logger throws NullPointerException instead of reaching callers.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
