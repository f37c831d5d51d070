package com.bravebex.evry.interactions.coins.history;

import javax.inject.Provider;

import com.bravebex.evry.local.BraveBexDatabase;

public class EarningHistoryLocalDataSourceFactory implements Provider {
    private final injection.Injector injector;

    public EarningHistoryLocalDataSourceFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Built on BraveBexDatabase: a new data source per call, with injectMembers applied only
        // after construction.
        EarningHistoryLocalDataSource instance = new EarningHistoryLocalDataSource(
            injector.getInstance(BraveBexDatabase.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
