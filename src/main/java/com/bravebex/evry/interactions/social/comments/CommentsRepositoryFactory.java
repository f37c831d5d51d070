/*
 * Supplies a new CommentsRepository per get() call; its only constructor dependency is the
 * CommentsRemoteDataSource that the injector resolves.
 */
package com.bravebex.evry.interactions.social.comments;

import javax.inject.Provider;

import injection.Injector;

public class CommentsRepositoryFactory implements Provider {
    private final Injector injector;

    public CommentsRepositoryFactory(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final CommentsRepository instance = new CommentsRepository(
                injector.getInstance(CommentsRemoteDataSource.class)
        );
        // Completes the instance with any member injection after construction.
        injector.injectMembers(instance);
        return instance;
    }
}
