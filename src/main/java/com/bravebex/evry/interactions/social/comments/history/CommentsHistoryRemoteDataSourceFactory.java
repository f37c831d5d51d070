/*
 * Supplies a new CommentsHistoryRemoteDataSource per get() call, constructed from the injector's
 * EvryApi.
 */
package com.bravebex.evry.interactions.social.comments.history;

import javax.inject.Provider;

import api.EvryApi;

import injection.Injector;

public class CommentsHistoryRemoteDataSourceFactory implements Provider {
    private final Injector injector;

    public CommentsHistoryRemoteDataSourceFactory(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final CommentsHistoryRemoteDataSource instance = new CommentsHistoryRemoteDataSource(
                injector.getInstance(EvryApi.class)
        );
        // Member injection comes after construction, so the constructor can depend only on the
        // EvryApi argument.
        injector.injectMembers(instance);
        return instance;
    }
}
