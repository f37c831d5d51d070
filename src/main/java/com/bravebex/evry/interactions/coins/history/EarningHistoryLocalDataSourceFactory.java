package com.bravebex.evry.interactions.coins.history;

import M3.a_2;

import com.bravebex.evry.local.BraveBexDatabase;

public class EarningHistoryLocalDataSourceFactory implements a_2 {
    private final o3.a_2 injector;

    public EarningHistoryLocalDataSourceFactory(o3.a_2 injector) {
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
