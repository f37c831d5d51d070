/*
 * Returns ApplicationInfrastructureModule.getSharedPreferences without consulting the injector,
 * and turns a null result into an exception.
 */
package com.bravebex.evry.di.modules;

import injection.Injector;
import javax.inject.Provider;

public class PreferencesProviderFactory implements Provider {
  private final Injector injector;

  private final ApplicationInfrastructureModule module;
  public PreferencesProviderFactory(ApplicationInfrastructureModule module, Injector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     Object instance = module.getSharedPreferences();
     // Because of this check, get() either returns a non-null value or throws; it never passes
     // null on.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
