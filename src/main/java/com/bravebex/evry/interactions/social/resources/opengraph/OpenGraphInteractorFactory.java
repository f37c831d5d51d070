package com.bravebex.evry.interactions.social.resources.opengraph;

import M3.a_2;

import app.core.scheduling.SchedulerProvider;

public class OpenGraphInteractorFactory implements a_2 {
    private final o3.a_2 injector;

    public OpenGraphInteractorFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Each new interactor receives whatever SchedulerProvider getInstance returns at the
        // moment it is built.
        OpenGraphInteractor interactor = new OpenGraphInteractor(this.injector.getInstance(OpenGraphRepository.class), this.injector.getInstance(SchedulerProvider.class));
        this.injector.injectMembers(interactor);
        return interactor;
    }
}
