/*
 * Supplies a new CommentDraftRepository per get() call, built on the CommentDraftLocalDataSource
 * the injector resolves, with no remote source passed in.
 */
package com.bravebex.evry.interactions.social.comments.draft;

import javax.inject.Provider;

import injection.Injector;

public class CommentDraftRepositoryFactory implements Provider {
    private final Injector injector;

    public CommentDraftRepositoryFactory(final Injector injector) {
        this.injector = injector;
    }

    /**
     * Raw Provider: the result is typed as Object.
     */
    @Override
    public Object get() {
        final CommentDraftRepository instance = new CommentDraftRepository(
                injector.getInstance(CommentDraftLocalDataSource.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
