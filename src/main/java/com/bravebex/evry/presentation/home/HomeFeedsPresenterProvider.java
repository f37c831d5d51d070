/*
 * Builds HomeFeedsPresenter instances from an Injector. Each get() call fetches all thirteen
 * constructor dependencies with getInstance, passes them to a new presenter, and runs member
 * injection on it before returning it. Every call yields a fresh presenter; the injector given to
 * the constructor is the only state kept between calls.
 */
package com.bravebex.evry.presentation.home;

import javax.inject.Provider;

import routing.Router;

import app.analytics.ActionTracker;
import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.ai.finwizeuser.FinWizeUserInteractor;
import com.bravebex.evry.interactions.offers.OfferInteractor;
import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor;
import com.bravebex.evry.interactions.system.TimelineEventsInteractor;
import com.bravebex.evry.interactions.system.startup.StartupInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.presentation.permissions.PermissionsInteractor;

import injection.Injector;
import search.SearchEngineInteractor;

/**
 * Implements the raw Provider type, so get() is declared to return Object and callers cast the
 * result themselves.
 */
public class HomeFeedsPresenterProvider implements Provider {
    private final Injector injector;

    public HomeFeedsPresenterProvider(final Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // The lookups are made on every get() call and passed in the constructor's parameter
        // order, so adding a dependency means adding a lookup at the matching position.
        final HomeFeedsPresenter presenter = new HomeFeedsPresenter(
                injector.getInstance(Router.class),
                injector.getInstance(OfferInteractor.class),
                injector.getInstance(WidgetsInteractor.class),
                injector.getInstance(SettingsInteractor.class),
                injector.getInstance(PermissionsInteractor.class),
                injector.getInstance(FinWizeUserInteractor.class),
                injector.getInstance(SearchEngineInteractor.class),
                injector.getInstance(TimelineEventsInteractor.class),
                injector.getInstance(StartupInteractor.class),
                injector.getInstance(ScreensInteractor.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ActionTracker.class),
                injector.getInstance(ErrorHandler.class)
        );
        // Member injection runs only after the constructor returns, so injected members are not
        // yet set while the constructor body executes.
        injector.injectMembers(presenter);
        return presenter;
    }
}
