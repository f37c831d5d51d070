/*
 * Supplies a new ReviewDraftRepository per get() call, backed only by the
 * ReviewDraftLocalDataSource that the injector resolves.
 */
package com.bravebex.evry.interactions.social.dives.draft;

import javax.inject.Provider;

import injection.Injector;

public class ReviewDraftRepositoryFactory implements Provider {
    private final Injector injector;

    public ReviewDraftRepositoryFactory(final Injector injector) {
        this.injector = injector;
    }

    /**
     * Raw Provider, so the result is returned as Object.
     */
    @Override
    public Object get() {
        final ReviewDraftRepository instance = new ReviewDraftRepository(
                injector.getInstance(ReviewDraftLocalDataSource.class)
        );
        // Fills injected members after construction.
        injector.injectMembers(instance);
        return instance;
    }
}
