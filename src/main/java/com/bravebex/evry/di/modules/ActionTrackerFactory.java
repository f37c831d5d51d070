package com.bravebex.evry.di.modules;

import app.crypto.Decryptor;
import injection.DependencyInjector;
import providers.InstanceProvider;

public class ActionTrackerFactory implements InstanceProvider {
  private final DependencyInjector injector;

  private final ApplicationInfrastructureModule module;
  public ActionTrackerFactory(ApplicationInfrastructureModule module, DependencyInjector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     // The Decryptor is fetched from the injector on every call, before provideActionTracker runs.
     Object instance = module.provideActionTracker(injector.getInstance(Decryptor.class));
     // A null tracker throws NullPointerException instead of being returned.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
