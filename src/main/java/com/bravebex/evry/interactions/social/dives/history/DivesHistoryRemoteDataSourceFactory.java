/*
 * Supplies a new DivesHistoryRemoteDataSource per get() call, built around the injector's EvryApi.
 */
package com.bravebex.evry.interactions.social.dives.history;

import javax.inject.Provider;

import api.EvryApi;

import injection.Injector;

public class DivesHistoryRemoteDataSourceFactory implements Provider {
    private final Injector injector;

    public DivesHistoryRemoteDataSourceFactory(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final DivesHistoryRemoteDataSource instance = new DivesHistoryRemoteDataSource(
                injector.getInstance(EvryApi.class)
        );
        // Member injection follows construction, so the constructor relies only on the EvryApi
        // argument.
        injector.injectMembers(instance);
        return instance;
    }
}
