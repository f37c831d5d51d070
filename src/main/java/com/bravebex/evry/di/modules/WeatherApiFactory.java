/*
 * Each get resolves an OpenWeatherRetrofitClient from the injector and returns what
 * NetworkModule.provideWeatherApi builds from it, calling the module again each time.
 */
package com.bravebex.evry.di.modules;

import injection.Injector;
import javax.inject.Provider;
import network.OpenWeatherRetrofitClient;

public class WeatherApiFactory implements Provider {
  private final Injector injector;

  private final NetworkModule module;
  public WeatherApiFactory(NetworkModule module, Injector injector) {
    this.injector = injector;
    this.module = module;
  }

  @Override
  public Object get() {
     Object instance = module.provideWeatherApi(injector.getInstance(OpenWeatherRetrofitClient.class));
     // A null result stops here with NullPointerException rather than being handed on.
     if (instance == null) throw new NullPointerException("Provider method returned null");
     return instance;
  }
}
