package com.bravebex.evry.interactions.notifications;

import M3.a_2;

import api.EvryApi;
import api.SummaryAiService;
import app.analytics2.ActionTracker;

public class NotificationsRemoteDataSourceFactory implements a_2 {

    private final o3.a_2 injector;

    public NotificationsRemoteDataSourceFactory(final o3.a_2 injector) {
        this.injector = injector;
    }

    /**
     * Every call creates a new NotificationsRemoteDataSource from three services the injector
     * resolves.
     */
    @Override
    public Object get() {
        // Arguments go in constructor order: SummaryAiService, then EvryApi, then ActionTracker.
        final Object instance = new NotificationsRemoteDataSource(
            injector.getInstance(SummaryAiService.class),
            injector.getInstance(EvryApi.class),
            injector.getInstance(ActionTracker.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
