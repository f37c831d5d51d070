/*
 * Builds a SpecialFeedPresenter each time the javax.inject.Provider contract asks for one. get
 * resolves twenty-five constructor dependencies from the held injector and passes them by position
 * to the constructor. These include an Android Context, both BillingManager and BillingInteractor,
 * and the AI summary, ticker and instrument search services. It then runs member injection on the
 * new object and returns it. The provider caches nothing, so each call produces a separate
 * presenter.
 */
package com.bravebex.evry.presentation.home.feed.special;

import useractivity.OfferActivityTracker;

import routing.Router;

import android.content.Context;

import app.analytics.ActionTracker;
import app.feed.providers.FeedItemProviderFactory;
import app.core.scheduling.SchedulerProvider;

import com.bravebex.evry.ai.proconsultant.model.InstrumentSearchRepository;
import com.bravebex.evry.ai.summary.model.AiSummaryInteractor;
import com.bravebex.evry.ai.wizeuser.WizeProfileInteractor;
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor;
import com.bravebex.evry.interactions.billing.BillingInteractor;
import com.bravebex.evry.interactions.billing.BillingManager;
import com.bravebex.evry.interactions.offers.OfferInteractor;
import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor;
import com.bravebex.evry.interactions.social.sources.SourceInteractor;
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor;
import com.bravebex.evry.interactions.system.startup.StartupInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.presentation.middlemenu.MiddleMenuInteractor;
import com.bravebex.evry.presentation.sources.ai.tickers.model.TickerService;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

import ads.AdsMediationInteractor;

import nativead.FeedNativeAdManager;

public class SpecialFeedPresenterProvider implements javax.inject.Provider {
    /**
     * The only dependency source, fixed at construction and read on every get call.
     */
    private final injection.Injector injector;

    public SpecialFeedPresenterProvider(final injection.Injector injector) {
        this.injector = injector;
    }

    @Override
    public Object get() {
        // The order differs from the space feed provider: Context and the AI-related services come
        // first and Router comes last. This list must therefore be checked against the
        // SpecialFeedPresenter constructor itself, not copied from the sibling provider.
        final SpecialFeedPresenter instance = new SpecialFeedPresenter(
                injector.getInstance(Context.class),
                injector.getInstance(BillingManager.class),
                injector.getInstance(TickerService.class),
                injector.getInstance(SettingsInteractor.class),
                injector.getInstance(AiSummaryInteractor.class),
                injector.getInstance(StartupInteractor.class),
                injector.getInstance(InstrumentSearchRepository.class),
                injector.getInstance(AdsMediationInteractor.class),
                injector.getInstance(FeedNativeAdManager.class),
                injector.getInstance(BillingInteractor.class),
                injector.getInstance(WizeProfileInteractor.class),
                injector.getInstance(ScreensInteractor.class),
                injector.getInstance(OfferActivityTracker.class),
                injector.getInstance(RemoteConfigFetcher.class),
                injector.getInstance(WidgetsInteractor.class),
                injector.getInstance(SourceInteractor.class),
                injector.getInstance(OfferInteractor.class),
                injector.getInstance(ResourcesInteractor.class),
                injector.getInstance(ActionTracker.class),
                injector.getInstance(AuthBravebexInteractor.class),
                injector.getInstance(MiddleMenuInteractor.class),
                injector.getInstance(FeedItemProviderFactory.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(ErrorHandler.class),
                injector.getInstance(Router.class)
        );
        // Member injection follows construction, so injected members are unavailable inside the
        // presenter constructor.
        injector.injectMembers(instance);
        // Typed Object because the raw Provider interface carries no generic presenter type.
        return instance;
    }
}
