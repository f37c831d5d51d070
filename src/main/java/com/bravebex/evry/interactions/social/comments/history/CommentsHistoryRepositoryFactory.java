/*
 * Supplies a new CommentsHistoryRepository per get() call; the injector resolves the remote data
 * source first and the local one second, matching the constructor's parameter order.
 */
package com.bravebex.evry.interactions.social.comments.history;

import javax.inject.Provider;

import injection.Injector;

public class CommentsHistoryRepositoryFactory implements Provider {
    private final Injector injector;

    public CommentsHistoryRepositoryFactory(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final CommentsHistoryRepository instance = new CommentsHistoryRepository(
                injector.getInstance(CommentsHistoryRemoteDataSource.class),
                injector.getInstance(CommentsHistoryLocalDataSource.class)
        );
        // Completes the repository with member injection after construction.
        injector.injectMembers(instance);
        return instance;
    }
}
