/*
 * Builds a TwitterRemoteDataSource around the injector's TwitterService, then hands the new object
 * back to the same injector through injectMembers before returning it as a plain Object.
 */
package com.bravebex.evry.interactions.external.twitter;

import javax.inject.Provider;

import api.TwitterService;

public class TwitterDataSourceFactory implements Provider {

    private final injection.Injector injector;

    public TwitterDataSourceFactory(final injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final Object instance = new TwitterRemoteDataSource(injector.getInstance(TwitterService.class));
        injector.injectMembers(instance);
        return instance;
    }
}
