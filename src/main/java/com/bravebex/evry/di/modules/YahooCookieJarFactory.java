/*
 * Hands out a cookie jar: get() calls NetworkModule.provideYahooCookieJar, which takes no
 * arguments, so nothing is resolved from the injector before the call.
 */
package com.bravebex.evry.di.modules;

import injection.Injector;
import javax.inject.Provider;

public class YahooCookieJarFactory implements Provider {
  private final Injector injector;

  private final NetworkModule module;
  public YahooCookieJarFactory(NetworkModule module, Injector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     Object instance = module.provideYahooCookieJar();
     // A null jar is rejected with NullPointerException.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
