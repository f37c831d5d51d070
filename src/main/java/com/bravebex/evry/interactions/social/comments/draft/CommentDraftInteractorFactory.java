/*
 * Supplies a new CommentDraftInteractor per get() call, constructed over the
 * CommentDraftRepository that the injector resolves.
 */
package com.bravebex.evry.interactions.social.comments.draft;

import javax.inject.Provider;

import injection.Injector;

public class CommentDraftInteractorFactory implements Provider {
    private final Injector injector;

    public CommentDraftInteractorFactory(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final CommentDraftInteractor instance = new CommentDraftInteractor(
                injector.getInstance(CommentDraftRepository.class)
        );
        // Member injection follows construction, so the constructor sees only the repository
        // argument.
        injector.injectMembers(instance);
        return instance;
    }
}
