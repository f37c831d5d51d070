/*
 * Creates an OpenGraphInteractor per get() call from an OpenGraphRepository and a
 * SchedulerProvider fetched from the injector, then lets the injector fill its members before
 * returning it.
 */
package com.bravebex.evry.interactions.social.resources.opengraph;

import javax.inject.Provider;

import app.core.scheduling.SchedulerProvider;

public class OpenGraphInteractorFactory implements Provider {
    private final injection.Injector injector;

    public OpenGraphInteractorFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        OpenGraphInteractor interactor = new OpenGraphInteractor(this.injector.getInstance(OpenGraphRepository.class), this.injector.getInstance(SchedulerProvider.class));
        this.injector.injectMembers(interactor);
        return interactor;
    }
}
