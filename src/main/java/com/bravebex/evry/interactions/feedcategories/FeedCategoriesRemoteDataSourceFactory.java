/*
 * Builds a FeedCategoriesRemoteDataSource over the injector's EvryApi; get() returns Object, so
 * callers cast it, and injectMembers has been applied before the instance is returned.
 */
package com.bravebex.evry.interactions.feedcategories;

import javax.inject.Provider;

import api.EvryApi;

public class FeedCategoriesRemoteDataSourceFactory implements Provider {

    private final injection.Injector injector;

    public FeedCategoriesRemoteDataSourceFactory(final injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final Object instance = new FeedCategoriesRemoteDataSource(injector.getInstance(EvryApi.class));
        injector.injectMembers(instance);
        return instance;
    }
}
