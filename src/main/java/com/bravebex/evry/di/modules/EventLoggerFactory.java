/*
 * Supplies the result of ApplicationInfrastructureModule.provideAdTracker, built from a Decryptor
 * obtained through the injector.
 */
package com.bravebex.evry.di.modules;

import app.crypto.Decryptor;
import injection.Injector;
import javax.inject.Provider;

public class EventLoggerFactory implements Provider {
  private final Injector injector;

  private final ApplicationInfrastructureModule module;
  public EventLoggerFactory(ApplicationInfrastructureModule module, Injector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     // The Decryptor is resolved from the injector on every call, before provideAdTracker runs.
     Object instance = module.provideAdTracker(injector.getInstance(Decryptor.class));
     // Callers never receive null: a null from provideAdTracker is converted into a
     // NullPointerException carrying a fixed message.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
