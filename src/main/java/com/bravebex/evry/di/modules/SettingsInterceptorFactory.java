/*
 * Each get resolves a SettingsRepository from the injector and returns what
 * NetworkModule.provideSettingsInterceptor builds from it, calling the module again on every get.
 */
package com.bravebex.evry.di.modules;

import com.bravebex.evry.interactions.settings.SettingsRepository;
import injection.Injector;
import javax.inject.Provider;

public class SettingsInterceptorFactory implements Provider {
  private final Injector injector;

  private final NetworkModule module;
  public SettingsInterceptorFactory(NetworkModule module, Injector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     Object instance = module.provideSettingsInterceptor(injector.getInstance(SettingsRepository.class));
     // A null from the module stops here with NullPointerException so no caller receives null.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
