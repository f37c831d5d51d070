package com.bravebex.evry.di.modules;

import android.content.Context;
import injection.DependencyInjector;
import providers.InstanceProvider;

public class CookieSyncManagerFactory implements InstanceProvider {
  private final DependencyInjector injector;

  private final CookieSyncModule module;
  public CookieSyncManagerFactory(CookieSyncModule module, DependencyInjector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     // The Android Context comes from the injector first; if that lookup throws, the module is not
     // called.
     Object instance = module.provideCookieSyncManager(injector.getInstance(Context.class));
     // A null result throws NullPointerException.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
