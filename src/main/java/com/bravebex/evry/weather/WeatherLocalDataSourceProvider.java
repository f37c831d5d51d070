/*
 * Each get() call constructs a new WeatherLocalDataSource around the injector's
 * PreferencesProvider, runs injectMembers on it, and returns it as a plain Object, as the raw
 * Provider type requires.
 */
package com.bravebex.evry.weather;

import app.prefs.PreferencesProvider;
import injection.Injector;
import javax.inject.Provider;

public class WeatherLocalDataSourceProvider implements Provider {
    private final Injector injector;

    public WeatherLocalDataSourceProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final WeatherLocalDataSource instance = new WeatherLocalDataSource(injector.getInstance(PreferencesProvider.class));
        injector.injectMembers(instance);
        return instance;
    }
}
