package com.bravebex.evry.interactions.search.history;

import M3.a_2;

import com.bravebex.evry.local.BraveBexDatabase;

public class SearchHistoryLocalDataSourceFactory implements a_2 {

    private final o3.a_2 injector;

    public SearchHistoryLocalDataSourceFactory(final o3.a_2 injector) {
        this.injector = injector;
    }

    /**
     * Every call creates a new SearchHistoryLocalDataSource over the injector's BraveBexDatabase.
     */
    @Override
    public Object get() {
        final Object instance = new SearchHistoryLocalDataSource(injector.getInstance(BraveBexDatabase.class));
        // Runs only after the constructor has returned.
        injector.injectMembers(instance);
        return instance;
    }
}
