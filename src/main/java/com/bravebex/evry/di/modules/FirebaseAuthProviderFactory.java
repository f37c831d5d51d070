/*
 * Wraps AuthProvidersModule.provideFirebaseAuthProvider so it can be used wherever a javax.inject
 * Provider is expected. No injected arguments are involved.
 */
package com.bravebex.evry.di.modules;

import injection.Injector;
import javax.inject.Provider;

public class FirebaseAuthProviderFactory implements Provider {
  private final Injector injector;

  private final AuthProvidersModule module;
  public FirebaseAuthProviderFactory(AuthProvidersModule module, Injector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     Object instance = module.provideFirebaseAuthProvider();
     // Any null result becomes a NullPointerException, so get() returns only non-null values.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
