/*
 * Supplies a new CommentDraftLocalDataSource per get() call around the injector's
 * BraveBexDatabase; whether that database instance is shared with other sources is left to the
 * injector.
 */
package com.bravebex.evry.interactions.social.comments.draft;

import javax.inject.Provider;

import com.bravebex.evry.local.BraveBexDatabase;

import injection.Injector;

public class CommentDraftLocalDataSourceFactory implements Provider {
    private final Injector injector;

    public CommentDraftLocalDataSourceFactory(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final CommentDraftLocalDataSource instance = new CommentDraftLocalDataSource(
                injector.getInstance(BraveBexDatabase.class)
        );
        // Fills injected members after construction.
        injector.injectMembers(instance);
        return instance;
    }
}
