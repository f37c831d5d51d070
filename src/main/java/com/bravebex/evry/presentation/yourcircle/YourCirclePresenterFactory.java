/*
 * Supplies a new YourCirclePresenter on each get call. Its five dependencies come from the
 * injector given at construction, and member injection follows.
 */
package com.bravebex.evry.presentation.yourcircle;

import javax.inject.Provider;

import routing.Router;

import app.analytics.ActionTracker;

import com.bravebex.evry.interactions.users.profile.UserProfileInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

import app.core.scheduling.SchedulerProvider;

public class YourCirclePresenterFactory implements Provider {
    private final injection.Injector injector;

    public YourCirclePresenterFactory(injection.Injector injector) {
        this.injector = injector;
    }

    // Builds the presenter from the scope's dependencies, then injects its members.
    @Override
    public Object get() {
        // The lookups follow the YourCirclePresenter constructor's parameter order, which begins
        // with UserProfileInteractor and ends with ErrorHandler.
        YourCirclePresenter presenter = new YourCirclePresenter(
                injector.getInstance(UserProfileInteractor.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ActionTracker.class),
                injector.getInstance(Router.class),
                injector.getInstance(ErrorHandler.class)
        );

        // Needs the constructed instance, so it runs second. It fills any injected members before
        // the presenter is returned.
        injector.injectMembers(presenter);
        return presenter;
    }
}
