/*
 * Builds a new UserEventsPagePresenter on every get call from eight objects fetched from the
 * injector. The injector then fills the presenter's injected members before it is returned as a
 * plain Object.
 */
package com.bravebex.evry.presentation.events.pages;

import routing.Router;

import javax.inject.Provider;

import app.analytics.ActionTracker;
import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.interactions.social.events.UserEventsInteractor;
import com.bravebex.evry.interactions.users.profile.UserProfileInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

import injection.Injector;

public class EventPagePresenterProvider implements Provider {
    private final Injector injector;

    public EventPagePresenterProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // The argument order must follow the presenter constructor; getInstance is called once per
        // dependency each time get runs.
        UserEventsPagePresenter presenter = new UserEventsPagePresenter(this.injector.getInstance(Router.class), this.injector.getInstance(ScreensInteractor.class), this.injector.getInstance(UserProfileInteractor.class), this.injector.getInstance(UserEventsInteractor.class), this.injector.getInstance(ActionTracker.class), this.injector.getInstance(RemoteConfigFetcher.class), this.injector.getInstance(SchedulerProvider.class), this.injector.getInstance(ErrorHandler.class));
        // Done only after construction, because member injection needs the object to exist.
        this.injector.injectMembers(presenter);
        return presenter;
    }
}
