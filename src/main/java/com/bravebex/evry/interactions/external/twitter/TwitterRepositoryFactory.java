/*
 * Wraps an injector-supplied TwitterRemoteDataSource, its only dependency, in a new
 * TwitterRepository, runs injectMembers on it and returns it as an untyped Object.
 */
package com.bravebex.evry.interactions.external.twitter;

import javax.inject.Provider;

public class TwitterRepositoryFactory implements Provider {

    private final injection.Injector injector;

    public TwitterRepositoryFactory(final injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final Object instance = new TwitterRepository(injector.getInstance(TwitterRemoteDataSource.class));
        injector.injectMembers(instance);
        return instance;
    }
}
