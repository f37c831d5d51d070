/*
 * Supplies FeedCategoriesLocalDataSource instances, resolving the single database dependency
 * through an injector held in a final field.
 */
package com.bravebex.evry.interactions.feedcategories;

import javax.inject.Provider;

import com.bravebex.evry.local.BraveBexDatabase;

public class FeedCategoriesLocalDataSourceFactory implements Provider {

    private final injection.Injector injector;

    public FeedCategoriesLocalDataSourceFactory(final injection.Injector injector) {
        this.injector = injector;
    }

    /**
     * Every call creates a new FeedCategoriesLocalDataSource over the injector's BraveBexDatabase.
     */
    @Override
    public Object get() {
        final Object instance = new FeedCategoriesLocalDataSource(injector.getInstance(BraveBexDatabase.class));
        // injectMembers runs only after the constructor has returned, so anything it sets on the
        // instance is not there yet while the constructor body runs.
        injector.injectMembers(instance);
        return instance;
    }
}
