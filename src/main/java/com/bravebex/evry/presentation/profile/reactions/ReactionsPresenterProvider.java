/*
 * Builds a ReactionsPresenter on demand. get() fetches each of the seven constructor dependencies
 * from the injector and passes them in constructor order. It then runs member injection on the new
 * object before returning it, so every call yields a new presenter instance.
 */
package com.bravebex.evry.presentation.profile.reactions;

import javax.inject.Provider;

import routing.Router;

import com.bravebex.evry.interactions.auth.AuthBravebexInteractor;
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor;
import com.bravebex.evry.interactions.users.profile.ProfileInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

import app.core.scheduling.SchedulerProvider;

import injection.Injector;

public class ReactionsPresenterProvider implements Provider {

    private final Injector injector;

    public ReactionsPresenterProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        ReactionsPresenter creator = new ReactionsPresenter(
            injector.getInstance(Router.class),
            injector.getInstance(ScreensInteractor.class),
            injector.getInstance(ResourcesInteractor.class),
            injector.getInstance(AuthBravebexInteractor.class),
            injector.getInstance(ProfileInteractor.class),
            injector.getInstance(SchedulerProvider.class),
            injector.getInstance(ErrorHandler.class)
        );
        // Runs only after the constructor has finished, so members filled in here are not yet set
        // while the constructor runs.
        injector.injectMembers(creator);
        return creator;
    }
}
