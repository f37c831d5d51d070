/*
 * Returns the object built by DatabaseModule.provideDatabase, which takes no injected arguments.
 */
package com.bravebex.evry.di.modules;

import injection.Injector;
import javax.inject.Provider;

public class DatabaseFactory implements Provider {
  private final Injector injector;

  private final DatabaseModule module;
  public DatabaseFactory(DatabaseModule module, Injector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     Object instance = module.provideDatabase();
     // A null database result stops here with a NullPointerException rather than reaching callers.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
