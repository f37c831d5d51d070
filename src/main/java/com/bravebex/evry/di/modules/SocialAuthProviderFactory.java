/*
 * Returns AuthProvidersModule.provideSocialAuthProvider's result through get(), with no
 * dependencies resolved from the injector.
 */
package com.bravebex.evry.di.modules;

import injection.Injector;
import javax.inject.Provider;

public class SocialAuthProviderFactory implements Provider {
  private final Injector injector;

  private final AuthProvidersModule module;
  public SocialAuthProviderFactory(AuthProvidersModule module, Injector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     Object instance = module.provideSocialAuthProvider();
     // Null is never returned: a missing value from the module raises NullPointerException with a
     // fixed message.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
