/*
 * Supplies SearchHistoryLocalDataSource instances, using the injector held in a final field both
 * to resolve the database and to member-inject the result.
 */
package com.bravebex.evry.interactions.search.history;

import javax.inject.Provider;

import com.bravebex.evry.local.BraveBexDatabase;

public class SearchHistoryLocalDataSourceFactory implements Provider {

    private final injection.Injector injector;

    public SearchHistoryLocalDataSourceFactory(final injection.Injector injector) {
        this.injector = injector;
    }

    /**
     * Every call creates a new SearchHistoryLocalDataSource over the injector's BraveBexDatabase.
     */
    @Override
    public Object get() {
        final Object instance = new SearchHistoryLocalDataSource(injector.getInstance(BraveBexDatabase.class));
        // injectMembers comes after construction, so nothing it sets on the instance is available
        // while the constructor body runs.
        injector.injectMembers(instance);
        return instance;
    }
}
