/*
 * Wraps the injector's SearchHistoryLocalDataSource, its only dependency, in a new
 * SearchHistoryRepository and member-injects it before returning the instance as Object.
 */
package com.bravebex.evry.interactions.search.history;

import javax.inject.Provider;

public class SearchHistoryRepositoryFactory implements Provider {

    private final injection.Injector injector;

    public SearchHistoryRepositoryFactory(final injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final Object instance = new SearchHistoryRepository(injector.getInstance(SearchHistoryLocalDataSource.class));
        injector.injectMembers(instance);
        return instance;
    }
}
