package com.bravebex.evry.interactions.social.dives.draft;

import javax.inject.Provider;

import com.bravebex.evry.local.BraveBexDatabase;

import injection.Injector;

public class ReviewDraftLocalDataSourceFactory implements Provider {
    private final Injector injector;

    public ReviewDraftLocalDataSourceFactory(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Uses the same BraveBexDatabase type as the other local sources; sharing one instance is
        // up to the injector.
        final ReviewDraftLocalDataSource instance = new ReviewDraftLocalDataSource(
                injector.getInstance(BraveBexDatabase.class)
        );
        injector.injectMembers(instance);
        return instance;
    }
}
