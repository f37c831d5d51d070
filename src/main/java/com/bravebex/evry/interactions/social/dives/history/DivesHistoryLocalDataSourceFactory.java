package com.bravebex.evry.interactions.social.dives.history;

import javax.inject.Provider;

import com.bravebex.evry.local.BraveBexDatabase;

import injection.Injector;

public class DivesHistoryLocalDataSourceFactory implements Provider {
    private final Injector injector;

    public DivesHistoryLocalDataSourceFactory(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Builds a new local source per call around the injector's BraveBexDatabase, which this
        // factory never opens or closes.
        final DivesHistoryLocalDataSource instance = new DivesHistoryLocalDataSource(
                injector.getInstance(BraveBexDatabase.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
