/*
 * Creates an OfferInteractor from a SettingsInteractor, an OfferRepository and a
 * SchedulerProvider, all taken from the injector in that argument order, then runs injectMembers
 * on it before returning it as Object.
 */
package com.bravebex.evry.interactions.offers;

import javax.inject.Provider;

import com.bravebex.evry.interactions.settings.SettingsInteractor;

import app.core.scheduling.SchedulerProvider;

public class OfferInteractorFactory implements Provider {

    private final injection.Injector injector;

    public OfferInteractorFactory(final injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final Object instance = new OfferInteractor(injector.getInstance(SettingsInteractor.class), injector.getInstance(OfferRepository.class), injector.getInstance(SchedulerProvider.class));
        injector.injectMembers(instance);
        return instance;
    }
}
