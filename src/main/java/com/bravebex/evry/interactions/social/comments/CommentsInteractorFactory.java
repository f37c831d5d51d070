/*
 * Supplies a new CommentsInteractor per get() call, combining the CommentsRepository, the
 * ResourcesInteractor from the resources package and a SchedulerProvider, all resolved by the
 * injector.
 */
package com.bravebex.evry.interactions.social.comments;

import javax.inject.Provider;

import com.bravebex.evry.interactions.social.resources.ResourcesInteractor;

import app.core.scheduling.SchedulerProvider;

import injection.Injector;

public class CommentsInteractorFactory implements Provider {
    private final Injector injector;

    public CommentsInteractorFactory(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        final CommentsInteractor instance = new CommentsInteractor(
                injector.getInstance(CommentsRepository.class),
                injector.getInstance(ResourcesInteractor.class),
                injector.getInstance(SchedulerProvider.class)
        );
        // Member injection happens last, after the constructor has stored the three resolved
        // dependencies.
        injector.injectMembers(instance);
        return instance;
    }
}
