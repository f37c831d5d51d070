/*
 * Passes the injector's Context to CookieSyncModule.provideCookieSyncManager and returns the
 * result, throwing when the module gives null.
 */
package com.bravebex.evry.di.modules;

import android.content.Context;
import injection.Injector;
import javax.inject.Provider;

public class CookieSyncManagerFactory implements Provider {
  private final Injector injector;

  private final CookieSyncModule module;
  public CookieSyncManagerFactory(CookieSyncModule module, Injector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     // The Context lookup happens before the module method runs, and it repeats on every get()
     // call.
     Object instance = module.provideCookieSyncManager(injector.getInstance(Context.class));
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
