/*
 * Each get resolves an AuthApi from the injector and returns what
 * NetworkModule.provideAuthRepository builds from it, calling the module again every time.
 */
package com.bravebex.evry.di.modules;

import com.bravebex.authorization.api.AuthApi;
import injection.Injector;
import javax.inject.Provider;

public class AuthRepositoryFactory implements Provider {
  private final Injector injector;

  private final NetworkModule module;
  public AuthRepositoryFactory(NetworkModule module, Injector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     Object instance = module.provideAuthRepository(injector.getInstance(AuthApi.class));
     // A null from the module stops here with NullPointerException rather than being handed on.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
