/*
 * Builds an EnterEmailPresenter from six injector lookups and returns it after member injection.
 * The arguments are positional, in this order: AuthBravebexInteractor, UserProfileInteractor,
 * ProfileInteractor, Router, SchedulerProvider and ErrorHandler. Each get call makes a new
 * presenter.
 */
package com.bravebex.evry.ai.subscription.email;

import routing.Router;

import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.auth.AuthBravebexInteractor;
import com.bravebex.evry.interactions.users.profile.ProfileInteractor;
import com.bravebex.evry.interactions.users.profile.UserProfileInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

public class EnterEmailPresenterProvider implements javax.inject.Provider {

    private final injection.Injector injector;

    public EnterEmailPresenterProvider(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        EnterEmailPresenter object = new EnterEmailPresenter(
                injector.getInstance(AuthBravebexInteractor.class),
                injector.getInstance(UserProfileInteractor.class),
                injector.getInstance(ProfileInteractor.class),
                injector.getInstance(Router.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class)
        );
        // Members are injected only once the constructor has returned, so constructor code sees
        // just the six arguments.
        injector.injectMembers(object);
        return object;
    }
}
