package com.bravebex.evry.di.modules;

import injection.DependencyInjector;
import providers.InstanceProvider;

public class PreferencesProviderFactory implements InstanceProvider {
  private final DependencyInjector injector;

  private final ApplicationInfrastructureModule module;
  public PreferencesProviderFactory(ApplicationInfrastructureModule module, DependencyInjector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     // Takes no injected arguments, and the module is asked again on each get().
     Object instance = module.providePreferencesProvider();
     // A null provider throws here rather than being handed out.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
