/*
 * Builds an EditSpacePresenter on demand by fetching each of its eight constructor dependencies
 * from the injector in order, then lets the injector fill any injected members on the finished
 * object.
 */
package com.bravebex.evry.presentation.spaces.editspace;

import app.core.scheduling.SchedulerProvider;
import app.analytics.ActionTracker;

import com.bravebex.evry.interactions.auth.AuthSessionState;
import com.bravebex.evry.interactions.social.spaces.SpacesInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

public class EditSpacePresenterProvider implements javax.inject.Provider {

    /**
     * This is the provider's only state, and each get call resolves the dependencies from it
     * again, so each call returns a new presenter.
     */
    private final injection.Injector injector;

    public EditSpacePresenterProvider(
            final injection.Injector injector) {
        this.injector = injector;
    }

    /**
     * Returns Object because the raw Provider type is implemented, so callers must cast to
     * EditSpacePresenter.
     */
    @Override
    public Object get() {
        // The argument order must match the presenter constructor's parameter order, starting with
        // the routing.Router instance.
        EditSpacePresenter presenter =
                new EditSpacePresenter(
                        injector.getInstance(routing.Router.class),
                        injector.getInstance(SpacesInteractor.class),
                        injector.getInstance(ScreensInteractor.class),
                        injector.getInstance(AuthSessionState.class),
                        injector.getInstance(ActionTracker.class),
                        injector.getInstance(RemoteConfigFetcher.class),
                        injector.getInstance(SchedulerProvider.class),
                        injector.getInstance(ErrorHandler.class));

        // This runs only after the constructor returns, so anything injectMembers sets is not yet
        // available inside the constructor.
        injector.injectMembers(presenter);

        return presenter;
    }
}
