package com.bravebex.evry.interactions.external.twitter;

import M3.a_2;

public class TwitterRepositoryFactory implements a_2 {

    private final o3.a_2 injector;

    public TwitterRepositoryFactory(final o3.a_2 injector) {
        this.injector = injector;
    }

    /**
     * Every call creates a new TwitterRepository, backed by the injector's
     * TwitterRemoteDataSource.
     */
    @Override
    public Object get() {
        final Object instance = new TwitterRepository(injector.getInstance(TwitterRemoteDataSource.class));
        injector.injectMembers(instance);
        return instance;
    }
}
