package com.bravebex.evry.interactions.feedcategories;

import M3.a_2;

import api.EvryApi;

public class FeedCategoriesRemoteDataSourceFactory implements a_2 {

    private final o3.a_2 injector;

    public FeedCategoriesRemoteDataSourceFactory(final o3.a_2 injector) {
        this.injector = injector;
    }

    /**
     * Builds a new FeedCategoriesRemoteDataSource per call, wrapping the injector's EvryApi.
     */
    @Override
    public Object get() {
        final Object instance = new FeedCategoriesRemoteDataSource(injector.getInstance(EvryApi.class));
        injector.injectMembers(instance);
        return instance;
    }
}
