/*
 * Builds a TimeMeasurementInteractor from the Firebase Crashlytics CurrentTimeProvider and the
 * TimeMeasurementRepository, both resolved through the Injector, then member-injects it and
 * returns it.
 */
package com.bravebex.evry.interactions.system.time;

import androidx.annotation.NonNull;

import javax.inject.Provider;

import com.google.firebase.crashlytics.internal.common.CurrentTimeProvider;

import injection.Injector;

public class TimeMeasurementInteractorFactory implements Provider {

    @NonNull
    private final Injector injector;

    public TimeMeasurementInteractorFactory(@NonNull final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // The time source comes from the Injector, so whatever CurrentTimeProvider binding it
        // holds decides the clock the interactor reads.
        final TimeMeasurementInteractor interactor = new TimeMeasurementInteractor(
                injector.getInstance(CurrentTimeProvider.class),
                injector.getInstance(TimeMeasurementRepository.class)
        );
        injector.injectMembers(interactor);
        return interactor;
    }
}
