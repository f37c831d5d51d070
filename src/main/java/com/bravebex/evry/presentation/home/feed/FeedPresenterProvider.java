/*
 * Builds a new FeedPresenter each time get is called. Its eighteen collaborators, from routing,
 * billing and ads through to scheduling and error handling, are fetched from the injector and
 * passed to the constructor. Member injection then runs on the new object before it is returned.
 */
package com.bravebex.evry.presentation.home.feed;

import useractivity.OfferActivityTracker;

import routing.Router;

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

import app.analytics.ActionTracker;

import app.feed.providers.FeedItemProviderFactory;

import app.core.scheduling.SchedulerProvider;

import ads.AdsMediationInteractor;

public class FeedPresenterProvider implements javax.inject.Provider {

    /**
     * The only source of dependencies; it is set once and read on every get call.
     */
    private final injection.Injector injector;

    public FeedPresenterProvider(injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // Lookups run on every call, so whether two presenters share a collaborator depends on how
        // the injector binds that type.
        FeedPresenter presenter = new FeedPresenter(
                injector.getInstance(Router.class),
                injector.getInstance(BillingInteractor.class),
                injector.getInstance(WizeProfileInteractor.class),
                injector.getInstance(ScreensInteractor.class),
                injector.getInstance(AdsMediationInteractor.class),
                injector.getInstance(OfferActivityTracker.class),
                injector.getInstance(WidgetsInteractor.class),
                injector.getInstance(SourceInteractor.class),
                injector.getInstance(OfferInteractor.class),
                injector.getInstance(ResourcesInteractor.class),
                injector.getInstance(ActionTracker.class),
                injector.getInstance(AuthBravebexInteractor.class),
                injector.getInstance(MiddleMenuInteractor.class),
                injector.getInstance(SettingsInteractor.class),
                injector.getInstance(RemoteConfigFetcher.class),
                injector.getInstance(FeedItemProviderFactory.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class)
        );
        // This runs after construction, so any members injected this way are still unset while
        // FeedPresenter's constructor is running.
        injector.injectMembers(presenter);
        // The return type is Object because Provider is implemented without a type argument.
        return presenter;
    }
}
