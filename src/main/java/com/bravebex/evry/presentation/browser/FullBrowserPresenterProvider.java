/*
 * Creates a new FullBrowserPresenter on each get() call. It gathers thirty-six dependencies from
 * the injector, passes them by position to the constructor, and then lets the injector fill the
 * presenter's members before returning it. The stored injector is the provider's only state and is
 * read afresh on every call. Nothing is cached, so each call builds a separate presenter, and any
 * sharing of dependencies between presenters depends on how the injector scopes them.
 */
package com.bravebex.evry.presentation.browser;

import javax.inject.Provider;

import routing.Router;

import android.content.res.Resources;

import app.analytics.ActionTracker;
import app.core.scheduling.SchedulerProvider;
import search.SearchEngineInteractor;
import share.ShareInteractor;
import useractivity.OfferActivityTracker;

import com.bravebex.evry.ai.wizeuser.WizeProfileInteractor;
import com.bravebex.evry.appextensions.AppExtensionsInteractor;
import com.bravebex.evry.interactions.adblock.AdBlockInteractor;
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor;
import com.bravebex.evry.interactions.browser.cookies.CookieInteractor;
import com.bravebex.evry.interactions.browser.download.DownloadFileInteractor;
import com.bravebex.evry.interactions.browser.history.BrowserHistoryInteractor;
import com.bravebex.evry.interactions.browser.tabs.BrowserTabsInteractor;
import com.bravebex.evry.interactions.browser.webview.WebViewInteractor;
import com.bravebex.evry.interactions.offers.OfferInteractor;
import com.bravebex.evry.interactions.settings.SettingsInteractor;
import com.bravebex.evry.interactions.social.comments.CommentsInteractor;
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor;
import com.bravebex.evry.interactions.social.resources.opengraph.OpenGraphInteractor;
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor;
import com.bravebex.evry.interactions.system.ClipboardInteractor;
import com.bravebex.evry.interactions.system.NetworkConnectivityMonitor;
import com.bravebex.evry.interactions.system.startup.StartupInteractor;
import com.bravebex.evry.interactions.users.profile.ProfileInteractor;
import com.bravebex.evry.interactions.users.profile.UserProfileInteractor;
import com.bravebex.evry.navigation.ScreensInteractor;
import com.bravebex.evry.presentation.achevements.congrats.UserMessagePresenter2;
import com.bravebex.evry.presentation.base.ErrorHandler;
import com.bravebex.evry.presentation.middlemenu.MiddleMenuInteractor;
import com.bravebex.evry.presentation.navigation.flexible.NavigationPanelInteractor;
import com.bravebex.evry.presentation.permissions.PermissionsInteractor;
import com.bravebex.evry.presentation.sources.ai.tickers.model.TickerService;
import com.bravebex.evry.services.referrals.ReferralManager;
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher;

/**
 * Implements Provider without a type argument, so the compiler does not check that get() returns a
 * FullBrowserPresenter.
 */
public class FullBrowserPresenterProvider implements Provider {
    /**
     * Kept from construction and used in get() both to look up dependencies and to inject members;
     * it is never reassigned.
     */
    private final injection.Injector injector;

    public FullBrowserPresenterProvider(final injection.Injector injector) {
        // No null check is made, so a null injector surfaces only as a NullPointerException on the
        // first get() call.
        this.injector = injector;
    }

    /**
     * Every get() call performs thirty-six getInstance lookups and keeps none of the results, so
     * the cost and the identity of each dependency are left to the injector. If any lookup throws,
     * the exception escapes get() before the constructor runs, so no partly built presenter is
     * returned or injected.
     */
    @Override
    public Object get() {
        // The arguments follow FullBrowserPresenter's own constructor order. Five values that the
        // other browser providers do not pass come first: MiddleMenuInteractor,
        // UserProfileInteractor, AppExtensionsInteractor, NavigationPanelInteractor and
        // StartupInteractor. AuthBravebexInteractor then comes sixth, ahead of Router, where the
        // other providers place it after OpenGraphInteractor. The rest keep the embedded
        // provider's order, with PermissionsInteractor straight after OfferActivityTracker. A
        // reordered pair only fails to compile if the two types cannot be assigned to each other's
        // parameter.
        FullBrowserPresenter presenter = new FullBrowserPresenter(
                injector.getInstance(MiddleMenuInteractor.class),
                injector.getInstance(UserProfileInteractor.class),
                injector.getInstance(AppExtensionsInteractor.class),
                injector.getInstance(NavigationPanelInteractor.class),
                injector.getInstance(StartupInteractor.class),
                injector.getInstance(AuthBravebexInteractor.class),
                injector.getInstance(Router.class),
                injector.getInstance(Resources.class),
                injector.getInstance(ScreensInteractor.class),
                injector.getInstance(ResourcesInteractor.class),
                injector.getInstance(AdBlockInteractor.class),
                injector.getInstance(ActionTracker.class),
                injector.getInstance(ShareInteractor.class),
                injector.getInstance(OfferInteractor.class),
                injector.getInstance(SettingsInteractor.class),
                injector.getInstance(RemoteConfigFetcher.class),
                injector.getInstance(SchedulerProvider.class),
                injector.getInstance(SearchEngineInteractor.class),
                injector.getInstance(WidgetsInteractor.class),
                injector.getInstance(CommentsInteractor.class),
                injector.getInstance(OfferActivityTracker.class),
                injector.getInstance(PermissionsInteractor.class),
                injector.getInstance(ReferralManager.class),
                injector.getInstance(BrowserTabsInteractor.class),
                injector.getInstance(NetworkConnectivityMonitor.class),
                injector.getInstance(BrowserHistoryInteractor.class),
                injector.getInstance(DownloadFileInteractor.class),
                injector.getInstance(CookieInteractor.class),
                injector.getInstance(WebViewInteractor.class),
                injector.getInstance(OpenGraphInteractor.class),
                injector.getInstance(UserMessagePresenter2.class),
                injector.getInstance(ClipboardInteractor.class),
                injector.getInstance(WizeProfileInteractor.class),
                injector.getInstance(ProfileInteractor.class),
                injector.getInstance(TickerService.class),
                injector.getInstance(ErrorHandler.class)
        );
        // Member injection happens only after the constructor has returned, so any field the
        // injector sets is still unset during construction and must not be relied on there.
        injector.injectMembers(presenter);
        // The raw Provider type makes this an Object; callers cast it to FullBrowserPresenter, and
        // a caller that expects a different presenter class gets a ClassCastException.
        return presenter;
    }
}
