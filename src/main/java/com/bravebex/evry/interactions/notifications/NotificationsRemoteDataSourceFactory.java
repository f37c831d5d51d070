/*
 * Builds a NotificationsRemoteDataSource from three injector lookups passed in this order:
 * SummaryAiService, then EvryApi, then ActionTracker.
 */
package com.bravebex.evry.interactions.notifications;

import javax.inject.Provider;

import api.EvryApi;
import api.SummaryAiService;
import app.analytics.ActionTracker;

public class NotificationsRemoteDataSourceFactory implements Provider {

    private final injection.Injector injector;

    public NotificationsRemoteDataSourceFactory(final injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final Object instance = new NotificationsRemoteDataSource(
            injector.getInstance(SummaryAiService.class),
            injector.getInstance(EvryApi.class),
            injector.getInstance(ActionTracker.class)
        );
        // injectMembers is applied to the finished object only after all three constructor
        // dependencies have been resolved and passed in.
        injector.injectMembers(instance);
        return instance;
    }
}
