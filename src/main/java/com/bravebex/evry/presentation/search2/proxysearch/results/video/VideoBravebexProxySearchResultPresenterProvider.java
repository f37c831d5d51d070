/*
 * Creates a video-results presenter on each get call. The Injector supplies eleven constructor
 * dependencies, and member injection then completes the object before it is returned. Apart from
 * argument order, the wiring is the same as the text-results provider.
 */
package com.bravebex.evry.presentation.search2.proxysearch.results.video;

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

public class VideoBravebexProxySearchResultPresenterProvider implements Provider {
    /**
     * This is the single Injector. Every dependency is looked up through it again on each get
     * call, and nothing is cached here.
     */
    private final Injector injector;

    public VideoBravebexProxySearchResultPresenterProvider(
            Injector injector
    ) {
        this.injector = injector;
    }

    /**
     * The return type is raw Object, to match the untyped Provider interface, so the caller casts
     * the result to VideoBravebexProxySearchResultPresenter.
     */
    @Override
    public Object get() {
        // Order differs from the text variant: AdsMediationInteractor comes second, before
        // ScreensInteractor. The argument list must match the video presenter constructor.
        VideoBravebexProxySearchResultPresenter presenter = new VideoBravebexProxySearchResultPresenter(
                injector.getInstance(Router.class),
                injector.getInstance(AdsMediationInteractor.class),
                injector.getInstance(ScreensInteractor.class),
                injector.getInstance(GoogleSearchService.class),
                injector.getInstance(OfferInteractor.class),
                injector.getInstance(OfferActivityTracker.class),
                injector.getInstance(SettingsInteractor.class),
                injector.getInstance(RemoteConfigFetcher.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ActionTracker.class),
                injector.getInstance(ErrorHandler.class)
        );
        // This step must come after the constructor, because it injects members into an instance
        // that already exists. The presenter is returned only once both steps have finished.
        injector.injectMembers(presenter);
        return presenter;
    }
}
