/*
 * Supplies a new CommentsHistoryInteractor per get() call, giving it the Android Context and the
 * CommentsHistoryRepository resolved by the injector, in that order.
 */
package com.bravebex.evry.interactions.social.comments.history;

import javax.inject.Provider;

import android.content.Context;

import injection.Injector;

public class CommentsHistoryInteractorFactory implements Provider {
    private final Injector injector;

    public CommentsHistoryInteractorFactory(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final CommentsHistoryInteractor instance = new CommentsHistoryInteractor(
                injector.getInstance(Context.class),
                injector.getInstance(CommentsHistoryRepository.class)
        );
        // Member injection runs once the constructor has received both arguments.
        injector.injectMembers(instance);
        return instance;
    }
}
