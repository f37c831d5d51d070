/*
 * Each get returns the result of CoreModule.provideContext, calling the module anew every time and
 * keeping no instance.
 */
package com.bravebex.evry.di.modules;

import injection.Injector;
import javax.inject.Provider;

public class ContextFactory implements Provider {
  private final Injector injector;

  private final CoreModule module;
  public ContextFactory(CoreModule module, Injector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     Object instance = module.provideContext();
     // A null from the module fails at once with NullPointerException.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
