package com.bravebex.evry.interactions.external.twitter;

import M3.a_2;

import api.TwitterService;

public class TwitterDataSourceFactory implements a_2 {

    private final o3.a_2 injector;

    public TwitterDataSourceFactory(final o3.a_2 injector) {
        this.injector = injector;
    }

    /**
     * Builds a new TwitterRemoteDataSource on every call, around the injector's TwitterService.
     */
    @Override
    public Object get() {
        final Object instance = new TwitterRemoteDataSource(injector.getInstance(TwitterService.class));
        // Member injection happens only after construction has finished.
        injector.injectMembers(instance);
        return instance;
    }
}
