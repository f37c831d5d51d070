/*
 * Builds a fully wired text-results presenter on demand. get pulls eleven dependencies from the
 * shared Injector, passes them to the presenter constructor, and then runs member injection on the
 * new object before returning it. Every call to get constructs a new presenter.
 */
package com.bravebex.evry.presentation.search2.proxysearch.results.text;

import app.analytics.ActionTracker;

import com.bravebex.evry.googlesearch.GoogleSearchService;
import com.bravebex.evry.interactions.offers.OfferInteractor;
import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

import injection.Injector;

import ads.AdsMediationInteractor;

import javax.inject.Provider;

import routing.Router;

import app.core.scheduling.SchedulerProvider;

import useractivity.OfferActivityTracker;

public class TextBravebexProxySearchResultPresenterProvider implements Provider {
    /**
     * This is the only source of dependencies. It is set once in the constructor and queried again
     * on each get call.
     */
    private final Injector injector;

    public TextBravebexProxySearchResultPresenterProvider(
            Injector injector
    ) {
        this.injector = injector;
    }

    /**
     * The return type is Object because the class implements the raw Provider type, so callers
     * must cast the result to the presenter type.
     */
    @Override
    public Object get() {
        // Arguments are positional and must follow the presenter constructor's order. Here
        // AdsMediationInteractor is fifth, while the video provider passes its ads interactor
        // second.
        TextBravebexProxySearchResultPresenter presenter = new TextBravebexProxySearchResultPresenter(
                injector.getInstance(Router.class),
                injector.getInstance(ScreensInteractor.class),
                injector.getInstance(GoogleSearchService.class),
                injector.getInstance(OfferInteractor.class),
                injector.getInstance(AdsMediationInteractor.class),
                injector.getInstance(OfferActivityTracker.class),
                injector.getInstance(SettingsInteractor.class),
                injector.getInstance(RemoteConfigFetcher.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ActionTracker.class),
                injector.getInstance(ErrorHandler.class)
        );
        // Member injection runs after construction, so any injected fields or methods on the
        // presenter are filled only at this point. The presenter is returned only after both steps
        // have finished.
        injector.injectMembers(presenter);
        return presenter;
    }
}
