/*
 * Assembles a FeedCategoriesRepository from a local and a remote feed-categories data source, both
 * looked up in the injector and passed local first, remote second, then member-injects it.
 */
package com.bravebex.evry.interactions.feedcategories;

import javax.inject.Provider;

public class FeedCategoriesRepositoryFactory implements Provider {

    private final injection.Injector injector;

    public FeedCategoriesRepositoryFactory(final injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final Object instance = new FeedCategoriesRepository(injector.getInstance(FeedCategoriesLocalDataSource.class), injector.getInstance(FeedCategoriesRemoteDataSource.class));
        injector.injectMembers(instance);
        return instance;
    }
}
