/*
 * Supplies SuggestionsLocalDataSource instances, resolving them through an injector stored in a
 * final field that the constructor sets once.
 */
package com.bravebex.evry.interactions.search.suggestions;

import javax.inject.Provider;

import com.bravebex.evry.local.BraveBexDatabase;

public class SuggestionsLocalDataSourceFactory implements Provider {

    private final injection.Injector injector;

    public SuggestionsLocalDataSourceFactory(final injection.Injector injector) {
        this.injector = injector;
    }

    /**
     * Every call creates a new SuggestionsLocalDataSource over the injector's BraveBexDatabase.
     */
    @Override
    public Object get() {
        final Object instance = new SuggestionsLocalDataSource(injector.getInstance(BraveBexDatabase.class));
        // injectMembers follows construction, so anything it sets on the instance is absent while
        // the constructor body runs.
        injector.injectMembers(instance);
        return instance;
    }
}
