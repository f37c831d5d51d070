package com.bravebex.evry.interactions.offers;

import M3.a_2;

import com.bravebex.evry.interactions.settings.SettingsInteractor;

import app.core.scheduling.SchedulerProvider;

public class OfferInteractorFactory implements a_2 {

    private final o3.a_2 injector;

    public OfferInteractorFactory(final o3.a_2 injector) {
        this.injector = injector;
    }

    /**
     * Builds a new OfferInteractor on every call.
     */
    @Override
    public Object get() {
        // Arguments follow the constructor order: SettingsInteractor, then OfferRepository, then
        // SchedulerProvider.
        final Object instance = new OfferInteractor(injector.getInstance(SettingsInteractor.class), injector.getInstance(OfferRepository.class), injector.getInstance(SchedulerProvider.class));
        injector.injectMembers(instance);
        return instance;
    }
}
