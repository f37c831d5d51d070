package com.bravebex.evry.interactions.search.history;

import M3.a_2;

public class SearchHistoryRepositoryFactory implements a_2 {

    private final o3.a_2 injector;

    public SearchHistoryRepositoryFactory(final o3.a_2 injector) {
        this.injector = injector;
    }

    /**
     * Builds a new SearchHistoryRepository per call; its only source is the local one.
     */
    @Override
    public Object get() {
        final Object instance = new SearchHistoryRepository(injector.getInstance(SearchHistoryLocalDataSource.class));
        injector.injectMembers(instance);
        return instance;
    }
}
