/*
 * Builds a new ImageBravebexProxySearchResultPresenter on each get call and caches nothing. Eleven
 * dependencies are pulled from the injector as constructor arguments. The injector then fills the
 * new instance's injectable members. The result is returned as Object through the raw Provider
 * interface.
 */
package com.bravebex.evry.presentation.search2.proxysearch.results.images;

import useractivity.OfferActivityTracker;

import routing.Router;

import com.bravebex.evry.googlesearch.GoogleSearchService;
import com.bravebex.evry.interactions.offers.OfferInteractor;
import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

import ads.AdsMediationInteractor;
import app.core.scheduling.SchedulerProvider;
import app.analytics.ActionTracker;
import injection.Injector;
import javax.inject.Provider;

public class ImagesPresenterProvider implements Provider {

    private final Injector injector;

    public ImagesPresenterProvider(Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Each injector lookup is matched to the constructor by position, so reordering parameters
        // there means reordering these lookups too.
        ImageBravebexProxySearchResultPresenter presenter = new ImageBravebexProxySearchResultPresenter(injector.getInstance(Router.class),
                injector.getInstance(AdsMediationInteractor.class),
                injector.getInstance(ScreensInteractor.class),
                injector.getInstance(GoogleSearchService.class),
                injector.getInstance(OfferInteractor.class),
                injector.getInstance(OfferActivityTracker.class),
                injector.getInstance(SettingsInteractor.class),
                injector.getInstance(RemoteConfigFetcher.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ActionTracker.class),
                injector.getInstance(ErrorHandler.class));

        // Member injection can only run on an existing instance, so it follows construction, and
        // returning earlier would leave injected fields unset.
        injector.injectMembers(presenter);

        return presenter;
    }
}
