/*
 * Supplies a ReviewDraftInteractor; each get() call constructs a fresh instance, so any reuse
 * depends on how the injector scopes this provider.
 */
package com.bravebex.evry.interactions.social.dives.draft;

import javax.inject.Provider;

import injection.Injector;

public class ReviewDraftInteractorFactory implements Provider {
    private final Injector injector;

    public ReviewDraftInteractorFactory(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // get() returns a ReviewDraftInteractor built from the injected
        // ReviewDraftRepository, typed only as Object.
        final ReviewDraftInteractor instance = new ReviewDraftInteractor(
                injector.getInstance(ReviewDraftRepository.class)
        );
        // Member injection runs only after the repository has been passed to the constructor.
        injector.injectMembers(instance);
        return instance;
    }
}
