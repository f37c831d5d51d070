/*
 * Builds the initial-load API provider on each get(): the injector resolves a YahooCookieJar and
 * then a CrumbInterceptor, and NetworkModule.provideYahooInitialLoadApiProvider combines them into
 * the instance.
 */
package com.bravebex.evry.di.modules;

import com.bravebex.evry.remote.interceptors.CrumbInterceptor;
import injection.Injector;
import javax.inject.Provider;
import finance.YahooCookieJar;

public class YahooInitialLoadApiProviderFactory implements Provider {
  private final Injector injector;

  private final NetworkModule module;
  public YahooInitialLoadApiProviderFactory(NetworkModule module, Injector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     Object instance = module.provideYahooInitialLoadApiProvider(injector.getInstance(YahooCookieJar.class), injector.getInstance(CrumbInterceptor.class));
     // If either lookup throws, the module method is not reached; a null result becomes a
     // NullPointerException.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
