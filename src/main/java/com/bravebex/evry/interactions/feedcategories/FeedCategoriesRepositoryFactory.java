package com.bravebex.evry.interactions.feedcategories;

import M3.a_2;

public class FeedCategoriesRepositoryFactory implements a_2 {

    private final o3.a_2 injector;

    public FeedCategoriesRepositoryFactory(final o3.a_2 injector) {
        this.injector = injector;
    }

    /**
     * Every call creates a new repository from one local and one remote source.
     */
    @Override
    public Object get() {
        // Local source comes first, then remote, matching the constructor's parameter order.
        final Object instance = new FeedCategoriesRepository(injector.getInstance(FeedCategoriesLocalDataSource.class), injector.getInstance(FeedCategoriesRemoteDataSource.class));
        injector.injectMembers(instance);
        return instance;
    }
}
