/*
 * Supplies the object that ApplicationInfrastructureModule.provideStorage builds from a Decryptor
 * taken from the injector, and refuses to return a null result.
 */
package com.bravebex.evry.di.modules;

import app.crypto.Decryptor;
import injection.Injector;
import javax.inject.Provider;

public class ActionTrackerFactory implements Provider {
  private final Injector injector;

  private final ApplicationInfrastructureModule module;
  public ActionTrackerFactory(ApplicationInfrastructureModule module, Injector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     // The Decryptor is fetched from the injector on every call, before provideStorage runs.
     Object instance = module.provideStorage(injector.getInstance(Decryptor.class));
     // A null from provideStorage becomes a NullPointerException here, so get() never hands null
     // to its caller.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
