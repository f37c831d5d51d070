/*
 * Supplies a new UserEventRemoteDataSource per get() call, constructed from the injector's
 * EvryApi.
 */
package com.bravebex.evry.interactions.social.events;

import javax.inject.Provider;

import api.EvryApi;

import injection.Injector;

public class UserEventRemoteDataSourceFactory implements Provider {
    private final Injector injector;

    public UserEventRemoteDataSourceFactory(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final UserEventRemoteDataSource instance = new UserEventRemoteDataSource(
                injector.getInstance(EvryApi.class)
        );
        // Runs member injection after construction, before the instance is returned as a raw
        // Object.
        injector.injectMembers(instance);
        return instance;
    }
}
