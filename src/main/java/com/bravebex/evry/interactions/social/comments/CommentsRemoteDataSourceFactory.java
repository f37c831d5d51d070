/*
 * Supplies a new CommentsRemoteDataSource per get() call, built around the injector's EvryApi and
 * then passed through member injection.
 */
package com.bravebex.evry.interactions.social.comments;

import javax.inject.Provider;

import api.EvryApi;

import injection.Injector;

public class CommentsRemoteDataSourceFactory implements Provider {
    private final Injector injector;

    public CommentsRemoteDataSourceFactory(final Injector injector) {
        this.injector = injector;
    }

    /**
     * Returns Object because the Provider is raw, so callers cast the result themselves.
     */
    @Override
    public Object get() {
        final CommentsRemoteDataSource instance = new CommentsRemoteDataSource(
                injector.getInstance(EvryApi.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
