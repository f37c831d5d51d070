/*
 * Builds a SpaceFeedPresenter each time the javax.inject.Provider contract asks for one. get
 * resolves nineteen constructor dependencies from the held injector, passes them by position to
 * the presenter constructor, and then runs member injection on the finished object before
 * returning it. The provider caches nothing, so each call yields a distinct presenter. The
 * injector reference is its only state.
 */
package com.bravebex.evry.presentation.home.feed.space;

import useractivity.OfferActivityTracker;

import routing.Router;

import app.analytics.ActionTracker;
import app.core.scheduling.SchedulerProvider;
import app.feed.providers.FeedItemProviderFactory;

import com.bravebex.evry.ai.wizeuser.WizeProfileInteractor;
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor;
import com.bravebex.evry.interactions.billing.BillingInteractor;
import com.bravebex.evry.interactions.offers.OfferInteractor;
import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor;
import com.bravebex.evry.interactions.social.sources.SourceInteractor;
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.presentation.middlemenu.MiddleMenuInteractor;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

import ads.AdsMediationInteractor;

import nativead.FeedNativeAdManager;

public class SpaceFeedPresenterProvider implements javax.inject.Provider {
    /**
     * The only source of dependencies. It is set once in the constructor and never reassigned.
     */
    private final injection.Injector injector;

    public SpaceFeedPresenterProvider(final injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Arguments bind by position, so this list must follow the SpaceFeedPresenter
        // constructor's parameter order whenever that constructor changes.
        final SpaceFeedPresenter instance = new SpaceFeedPresenter(
                injector.getInstance(FeedNativeAdManager.class),
                injector.getInstance(BillingInteractor.class),
                injector.getInstance(Router.class),
                injector.getInstance(WizeProfileInteractor.class),
                injector.getInstance(ScreensInteractor.class),
                injector.getInstance(AdsMediationInteractor.class),
                injector.getInstance(OfferActivityTracker.class),
                injector.getInstance(RemoteConfigFetcher.class),
                injector.getInstance(WidgetsInteractor.class),
                injector.getInstance(SourceInteractor.class),
                injector.getInstance(OfferInteractor.class),
                injector.getInstance(ResourcesInteractor.class),
                injector.getInstance(ActionTracker.class),
                injector.getInstance(AuthBravebexInteractor.class),
                injector.getInstance(MiddleMenuInteractor.class),
                injector.getInstance(SettingsInteractor.class),
                injector.getInstance(FeedItemProviderFactory.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class)
        );
        // Member injection runs after construction, so anything it fills is still unset while the
        // constructor body executes and must not be used there.
        injector.injectMembers(instance);
        // The raw Provider type erases the presenter type, which is why the result is declared as
        // Object.
        return instance;
    }
}
