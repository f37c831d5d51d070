/*
 * Builds a SpaceDetailsPresenter on demand. get pulls six collaborators from the injector, passes
 * them to the constructor in a fixed order, then runs member injection on the new instance. The
 * factory holds nothing but the injector, so each get call returns a new presenter.
 */
package com.bravebex.evry.presentation.spaces.spacedetails;

import app.analytics.ActionTracker;

import com.bravebex.evry.interactions.social.spaces.SpacesInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

import injection.Injector;

import routing.Router;

import javax.inject.Provider;

import app.core.scheduling.SchedulerProvider;

/**
 * Creates a {@link SpaceDetailsPresenter} from the injector's dependencies.
 */
public class SpaceDetailsPresenterFactory implements Provider {
    private final Injector injector;

    public SpaceDetailsPresenterFactory(Injector injectorValue) {
        injector = injectorValue;
    }

    @Override
    public Object get() {
        // The argument order must follow the SpaceDetailsPresenter constructor; each getInstance
        // call resolves one type from the injector.
        SpaceDetailsPresenter presenter = new SpaceDetailsPresenter(
                injector.getInstance(Router.class),
                injector.getInstance(SpacesInteractor.class),
                injector.getInstance(ScreensInteractor.class),
                injector.getInstance(ActionTracker.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class));
        // Member injection runs only after the constructor has finished, and it fills any
        // injectable fields the constructor does not take; without it those fields would stay
        // unset.
        injector.injectMembers(presenter);
        return presenter;
    }
}
