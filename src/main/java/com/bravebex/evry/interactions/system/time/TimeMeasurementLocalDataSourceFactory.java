/*
 * Creates a TimeMeasurementLocalDataSource over the PreferencesProvider from the Injector,
 * member-injects it and returns it, making a new data source per get().
 */
package com.bravebex.evry.interactions.system.time;

import androidx.annotation.NonNull;

import javax.inject.Provider;

import app.prefs.PreferencesProvider;

import injection.Injector;

public class TimeMeasurementLocalDataSourceFactory implements Provider {
    
    @NonNull
    private final Injector injector;
    
    public TimeMeasurementLocalDataSourceFactory(@NonNull final Injector injector) {
        this.injector = injector;
    }
    
    @Override
    public Object get() {
        // The PreferencesProvider is looked up on each call rather than held by the factory.
        final TimeMeasurementLocalDataSource dataSource = new TimeMeasurementLocalDataSource(
                injector.getInstance(PreferencesProvider.class)
        );
        injector.injectMembers(dataSource);
        return dataSource;
    }
}
