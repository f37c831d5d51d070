package com.bravebex.evry.interactions.search.suggestions;

import M3.a_2;

import com.bravebex.evry.local.BraveBexDatabase;

public class SuggestionsLocalDataSourceFactory implements a_2 {

    private final o3.a_2 injector;

    public SuggestionsLocalDataSourceFactory(final o3.a_2 injector) {
        this.injector = injector;
    }

    /**
     * Every call creates a new SuggestionsLocalDataSource over the injector's BraveBexDatabase.
     */
    @Override
    public Object get() {
        final Object instance = new SuggestionsLocalDataSource(injector.getInstance(BraveBexDatabase.class));
        injector.injectMembers(instance);
        return instance;
    }
}
