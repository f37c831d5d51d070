/*
 * Creates SpaceListPresenter instances on request. get resolves eight dependencies from the
 * injector, hands them to the constructor, and then lets the injector fill the new presenter's
 * members. Only the injector is kept between calls, so each get call yields a separate presenter.
 */
package com.bravebex.evry.presentation.spaces.spacelist;

import app.analytics.ActionTracker;

import com.bravebex.evry.interactions.auth.AuthSessionState;
import com.bravebex.evry.interactions.social.spaces.SpacesInteractor;
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

import injection.Injector;

import routing.Router;

import javax.inject.Provider;

import app.core.scheduling.SchedulerProvider;

/**
 * Creates a {@link SpaceListPresenter} from the injector's dependencies.
 */
public class SpaceListPresenterFactory implements Provider {
    private final Injector injector;

    public SpaceListPresenterFactory(Injector injectorValue) {
        injector = injectorValue;
    }

    @Override
    public Object get() {
        // The arguments follow the SpaceListPresenter constructor's order. A mismatch would fail
        // to compile, or would pass the wrong object if two parameters share a type.
        SpaceListPresenter presenter = new SpaceListPresenter(
                injector.getInstance(Router.class),
                injector.getInstance(SpacesInteractor.class),
                injector.getInstance(ScreensInteractor.class),
                injector.getInstance(WidgetsInteractor.class),
                injector.getInstance(AuthSessionState.class),
                injector.getInstance(ActionTracker.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class));
        // Runs after the constructor, so any injectable fields are filled on a fully built
        // presenter; leaving it out would leave those fields unset.
        injector.injectMembers(presenter);
        return presenter;
    }
}
