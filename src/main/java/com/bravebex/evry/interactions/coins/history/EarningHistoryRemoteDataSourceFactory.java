/*
 * Builds an EarningHistoryRemoteDataSource over the EvryApi from the injector, then member-injects
 * it; a new instance is created on each get call.
 */
package com.bravebex.evry.interactions.coins.history;

import javax.inject.Provider;

import api.EvryApi;

public class EarningHistoryRemoteDataSourceFactory implements Provider {
    private final injection.Injector injector;

    public EarningHistoryRemoteDataSourceFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Takes the same EvryApi type as the coins remote data source.
        EarningHistoryRemoteDataSource instance = new EarningHistoryRemoteDataSource(
            injector.getInstance(EvryApi.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
