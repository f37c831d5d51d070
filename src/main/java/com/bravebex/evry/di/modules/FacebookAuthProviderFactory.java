/*
 * Exposes AuthProvidersModule.provideFacebookAuthProvider as a Provider whose get() needs no
 * dependencies from the injector.
 */
package com.bravebex.evry.di.modules;

import injection.Injector;
import javax.inject.Provider;

public class FacebookAuthProviderFactory implements Provider {
  private final Injector injector;

  private final AuthProvidersModule module;
  public FacebookAuthProviderFactory(AuthProvidersModule module, Injector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     Object instance = module.provideFacebookAuthProvider();
     // A null from the module is rejected with a NullPointerException instead of being returned.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
