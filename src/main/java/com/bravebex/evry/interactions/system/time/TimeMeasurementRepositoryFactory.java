/*
 * Wraps the TimeMeasurementLocalDataSource from the Injector in a new TimeMeasurementRepository,
 * then member-injects it and returns it.
 */
package com.bravebex.evry.interactions.system.time;

import androidx.annotation.NonNull;

import javax.inject.Provider;

import injection.Injector;

public class TimeMeasurementRepositoryFactory implements Provider {

    @NonNull
    private final Injector injector;

    public TimeMeasurementRepositoryFactory(@NonNull final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Only a local source is passed; no remote data source goes to this constructor.
        final TimeMeasurementRepository repository = new TimeMeasurementRepository(
                injector.getInstance(TimeMeasurementLocalDataSource.class)
        );
        injector.injectMembers(repository);
        return repository;
    }
}
