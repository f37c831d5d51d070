/*
 * Feeds a FusedLocationProviderClient and a SettingsClient, both looked up in the injector, into
 * ApplicationInfrastructureModule.provideLocationRepository and returns what it builds.
 */
package com.bravebex.evry.di.modules;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.SettingsClient;
import injection.Injector;
import javax.inject.Provider;

public class LocationServiceFactory implements Provider {
  private final Injector injector;

  private final ApplicationInfrastructureModule module;
  public LocationServiceFactory(ApplicationInfrastructureModule module, Injector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     // Java evaluates the arguments left to right, so the location client is requested before the
     // settings client, each time get() runs.
     Object instance = module.provideLocationRepository(injector.getInstance(FusedLocationProviderClient.class), injector.getInstance(SettingsClient.class));
     // A null repository raises NullPointerException here rather than being returned.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
