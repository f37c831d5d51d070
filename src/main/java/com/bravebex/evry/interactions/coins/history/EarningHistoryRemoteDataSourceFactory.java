package com.bravebex.evry.interactions.coins.history;

import M3.a_2;

import api.EvryApi;

public class EarningHistoryRemoteDataSourceFactory implements a_2 {
    private final o3.a_2 injector;

    public EarningHistoryRemoteDataSourceFactory(o3.a_2 injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Wraps EvryApi, the same API type used by the coins and redeem factories.
        EarningHistoryRemoteDataSource instance = new EarningHistoryRemoteDataSource(
            injector.getInstance(EvryApi.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
