/*
 * Supplies the value of ApplicationInfrastructureModule.provideSettingsClient. This object keeps
 * no copy, so the module is invoked on each get().
 */
package com.bravebex.evry.di.modules;

import injection.Injector;
import javax.inject.Provider;

public class SettingsClientFactory implements Provider {
  private final Injector injector;

  private final ApplicationInfrastructureModule module;
  public SettingsClientFactory(ApplicationInfrastructureModule module, Injector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     Object instance = module.provideSettingsClient();
     // A null from the module ends in a NullPointerException rather than a null return.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
