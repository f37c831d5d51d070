/*
 * Builds a new FeedsProxySearchResultPresenter every time get is called, with nothing cached. Nine
 * dependencies are looked up from the injector and passed to the constructor. The injector then
 * fills any injectable members of the finished object. get returns Object because the Provider
 * interface is used raw.
 */
package com.bravebex.evry.presentation.search2.proxysearch.results.feeds;

import useractivity.OfferActivityTracker;

import routing.Router;

import com.bravebex.evry.googlesearch.GoogleSearchService;
import com.bravebex.evry.interactions.social.sources.SourceInteractor;
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;

import app.core.scheduling.SchedulerProvider;
import app.analytics.ActionTracker;
import injection.Injector;
import javax.inject.Provider;

public class FeedsProxySearchResultPresenterProvider implements Provider {

    private final Injector injector;

    public FeedsProxySearchResultPresenterProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Arguments are matched to the constructor by position, so any change to the constructor's
        // parameter order must be mirrored here.
        FeedsProxySearchResultPresenter feedsSearchResultPresenter = new FeedsProxySearchResultPresenter(
                injector.getInstance(Router.class),
                injector.getInstance(ScreensInteractor.class),
                injector.getInstance(GoogleSearchService.class),
                injector.getInstance(SourceInteractor.class),
                injector.getInstance(WidgetsInteractor.class),
                injector.getInstance(OfferActivityTracker.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ActionTracker.class),
                injector.getInstance(ErrorHandler.class));

        // Member injection needs an existing instance, so it can only follow construction, and
        // returning before it would leave injected fields unset.
        injector.injectMembers(feedsSearchResultPresenter);

        return feedsSearchResultPresenter;
    }
}
