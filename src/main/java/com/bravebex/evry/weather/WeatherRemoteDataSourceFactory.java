/*
 * Each get() call constructs a new WeatherRemoteDataSource around the injector's WeatherService,
 * runs injectMembers on the finished object and returns it; nothing is cached between calls.
 */
package com.bravebex.evry.weather;

import api.WeatherService;
import injection.Injector;
import javax.inject.Provider;

public class WeatherRemoteDataSourceFactory implements Provider {
    private final Injector injector;

    public WeatherRemoteDataSourceFactory(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final WeatherRemoteDataSource instance = new WeatherRemoteDataSource(injector.getInstance(WeatherService.class));
        injector.injectMembers(instance);
        return instance;
    }
}
