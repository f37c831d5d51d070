/*
 * Each get returns the result of ApplicationInfrastructureModule.provideTagReader, calling the
 * module anew every time with no instance kept here.
 */
package com.bravebex.evry.di.modules;

import injection.Injector;
import javax.inject.Provider;

public class TagReaderFactory implements Provider {
  private final Injector injector;

  private final ApplicationInfrastructureModule module;
  public TagReaderFactory(ApplicationInfrastructureModule module, Injector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     Object instance = module.provideTagReader();
     // A null from the module becomes a NullPointerException here rather than being returned.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
