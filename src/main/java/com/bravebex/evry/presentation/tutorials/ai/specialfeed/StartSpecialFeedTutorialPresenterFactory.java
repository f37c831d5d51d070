/*
 * Each get call builds a new StartSpecialFeedTutorialPresenter. Its collaborators, which cover the
 * user profile, startup handling, scheduling, routing and error handling, all come from the
 * injector supplied at construction. The presenter is returned typed as Object, because Provider
 * is implemented without a type argument.
 */
package com.bravebex.evry.presentation.tutorials.ai.specialfeed;

import com.bravebex.evry.interactions.users.profile.UserProfileInteractor;

import com.bravebex.evry.interactions.system.startup.StartupInteractor;

import app.core.scheduling.SchedulerProvider;

import routing.Router;

import javax.inject.Provider;

import com.bravebex.evry.presentation.base.ErrorHandler;

public class StartSpecialFeedTutorialPresenterFactory implements Provider {
    private final injection.Injector injector;

    public StartSpecialFeedTutorialPresenterFactory(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Five dependencies are resolved in constructor order: UserProfileInteractor,
        // StartupInteractor, SchedulerProvider, Router, ErrorHandler. Any reordering must follow the
        // constructor signature.
        StartSpecialFeedTutorialPresenter presenter = new StartSpecialFeedTutorialPresenter(injector.getInstance(UserProfileInteractor.class),
                injector.getInstance(StartupInteractor.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(Router.class),
                injector.getInstance(ErrorHandler.class));
        // Runs after the constructor, so fields filled here are not yet set while the presenter's
        // constructor runs.
        injector.injectMembers(presenter);
        return presenter;
    }

}
