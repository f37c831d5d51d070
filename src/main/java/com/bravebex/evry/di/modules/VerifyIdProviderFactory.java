/*
 * Supplies the result of VerifyIdModule.provideVerifyIdManager, calling the module anew on each
 * get() and using nothing from the injector.
 */
package com.bravebex.evry.di.modules;

import injection.Injector;
import javax.inject.Provider;

public class VerifyIdProviderFactory implements Provider {
  private final Injector injector;

  private final VerifyIdModule module;
  public VerifyIdProviderFactory(VerifyIdModule module, Injector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     Object instance = module.provideVerifyIdManager();
     // A null manager is rejected here with a NullPointerException.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
