/*
 * Each get() call asks the injector for a WeatherLocalDataSource and a WeatherRemoteDataSource,
 * builds a new WeatherRepository from both, runs injectMembers on it, and returns it uncached.
 */
package com.bravebex.evry.weather;

import injection.Injector;
import javax.inject.Provider;

public class WeatherRepositoryFactory implements Provider {
    private final Injector injector;

    public WeatherRepositoryFactory(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final WeatherRepository instance = new WeatherRepository(injector.getInstance(WeatherLocalDataSource.class),
                injector.getInstance(WeatherRemoteDataSource.class));
        injector.injectMembers(instance);
        return instance;
    }
}
