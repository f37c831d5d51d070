package com.bravebex.evry.interactions.feedcategories;

import M3.a_2;

import com.bravebex.evry.local.BraveBexDatabase;

public class FeedCategoriesLocalDataSourceFactory implements a_2 {

    private final o3.a_2 injector;

    public FeedCategoriesLocalDataSourceFactory(final o3.a_2 injector) {
        this.injector = injector;
    }

    /**
     * Every call creates a new FeedCategoriesLocalDataSource over the injector's BraveBexDatabase.
     */
    @Override
    public Object get() {
        final Object instance = new FeedCategoriesLocalDataSource(injector.getInstance(BraveBexDatabase.class));
        // Runs only after the constructor has returned.
        injector.injectMembers(instance);
        return instance;
    }
}
