/*
 * Creates a new SpacesProxySearchResultPresenter on each get call, with nothing cached. Nine
 * dependencies come from the injector as constructor arguments. The injector then fills the new
 * object's injectable members. The raw Provider interface is why get returns Object.
 */
package com.bravebex.evry.presentation.search2.proxysearch.results.spaces;

import useractivity.OfferActivityTracker;

import routing.Router;

import com.bravebex.evry.googlesearch.GoogleSearchService;
import com.bravebex.evry.interactions.social.spaces.SpacesInteractor;
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

import app.core.scheduling.SchedulerProvider;
import app.analytics.ActionTracker;
import injection.Injector;
import javax.inject.Provider;

public class SpacesProxySearchResultPresenterProvider implements Provider {

    private final Injector injector;

    public SpacesProxySearchResultPresenterProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Arguments are matched by position. SchedulerProvider is fourth here, unlike in the feeds
        // presenter, so follow this constructor's own order when editing.
        SpacesProxySearchResultPresenter spacesSearchResultPresenter = new SpacesProxySearchResultPresenter(injector.getInstance(Router.class),
                injector.getInstance(ScreensInteractor.class),
                injector.getInstance(GoogleSearchService.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(SpacesInteractor.class),
                injector.getInstance(WidgetsInteractor.class),
                injector.getInstance(OfferActivityTracker.class),
                injector.getInstance(ActionTracker.class),
                injector.getInstance(ErrorHandler.class));

        // Runs on the finished instance, so it must come after construction.
        injector.injectMembers(spacesSearchResultPresenter);

        return spacesSearchResultPresenter;
    }
}
