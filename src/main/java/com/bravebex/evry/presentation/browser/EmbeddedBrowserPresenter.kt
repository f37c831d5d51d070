/*
 * Presenter for the embedded browser: menu clicks open the current URL externally, and each new
 * URL sets toolbar visibility and may switch ad blocking off. savedFlag and adBlockForcedOff work
 * as a pair. attachView records the user's ad block setting unless this presenter has already
 * forced it off, then forces it off when the current URL is excluded. The URL observer from
 * onFirstViewAttach does the same forcing on later URLs, and onResume writes the saved setting
 * back and clears the forced flag.
 */
package com.bravebex.evry.presentation.browser

import android.content.res.Resources
import app.analytics.ActionTracker
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.ai.wizeuser.WizeProfileInteractor
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.adblock.AdBlockInteractor
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.browser.cookies.CookieInteractor
import com.bravebex.evry.interactions.browser.download.DownloadFileInteractor
import com.bravebex.evry.interactions.browser.history.BrowserHistoryInteractor
import com.bravebex.evry.interactions.browser.tabs.BrowserTabsInteractor
import com.bravebex.evry.interactions.browser.webview.WebViewInteractor
import com.bravebex.evry.interactions.offers.OfferInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.social.comments.CommentsInteractor
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor
import com.bravebex.evry.interactions.social.resources.opengraph.OpenGraphInteractor
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor
import com.bravebex.evry.interactions.system.ClipboardInteractor
import com.bravebex.evry.interactions.system.NetworkConnectivityMonitor
import com.bravebex.evry.interactions.users.profile.ProfileInteractor
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.achevements.congrats.UserMessagePresenter2
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.permissions.PermissionsInteractor
import com.bravebex.evry.presentation.sources.ai.tickers.model.TickerService
import com.bravebex.evry.services.referrals.ReferralManager
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.flat.utils.UrlUtils
import io.reactivex.Observable
import routing.Router
import search.SearchEngineInteractor
import share.ShareInteractor
import useractivity.OfferActivityTracker

/**
 * Browser presenter for the embedded screen. It only forwards its dependencies to
 * BrowserPresenter, each under the name BrowserPresenter gives it.
 */
class EmbeddedBrowserPresenter(
    router: Router,
    resources: Resources,
    screensInteractor: ScreensInteractor,
    resourcesInteractor: ResourcesInteractor,
    adBlockInteractor: AdBlockInteractor,
    actionTracker: ActionTracker,
    shareInteractor: ShareInteractor,
    offerInteractor: OfferInteractor,
    settingsInteractor: SettingsInteractor,
    remoteConfigFetcher: RemoteConfigFetcher,
    schedulers: SchedulerProvider,
    searchEngineInteractor: SearchEngineInteractor,
    widgetsInteractor: WidgetsInteractor,
    commentsInteractor: CommentsInteractor,
    userActivitiesInteractor: OfferActivityTracker,
    permissionsInteractor: PermissionsInteractor,
    promocodeReferralManager: ReferralManager,
    browserTabsInteractor: BrowserTabsInteractor,
    networkConnectivityInteractor: NetworkConnectivityMonitor,
    browserHistoryInteractor: BrowserHistoryInteractor,
    downloadFileInteractor: DownloadFileInteractor,
    cookieInteractor: CookieInteractor,
    webViewInteractor: WebViewInteractor,
    openGraphInteractor: OpenGraphInteractor,
    authBravebexInteractor: AuthBravebexInteractor,
    userMessageInteractor: UserMessagePresenter2,
    clipboardInteractor: ClipboardInteractor,
    wizeProfileInteractor: WizeProfileInteractor,
    profileInteractor: ProfileInteractor,
    tickerInteractor: TickerService,
    errorHandler: ErrorHandler,
) : BrowserPresenter(
    router = router,
    resources = resources,
    screensInteractor = screensInteractor,
    resourcesInteractor = resourcesInteractor,
    adBlockInteractor = adBlockInteractor,
    actionTracker = actionTracker,
    shareInteractor = shareInteractor,
    offerInteractor = offerInteractor,
    settingsInteractor = settingsInteractor,
    remoteConfigFetcher = remoteConfigFetcher,
    schedulers = schedulers,
    searchEngineInteractor = searchEngineInteractor,
    widgetsInteractor = widgetsInteractor,
    commentsInteractor = commentsInteractor,
    userActivitiesInteractor = userActivitiesInteractor,
    promocodeReferralManager = promocodeReferralManager,
    browserTabsInteractor = browserTabsInteractor,
    networkConnectivityInteractor = networkConnectivityInteractor,
    browserHistoryInteractor = browserHistoryInteractor,
    permissionsInteractor = permissionsInteractor,
    downloadFileInteractor = downloadFileInteractor,
    cookieInteractor = cookieInteractor,
    webViewInteractor = webViewInteractor,
    openGraphInteractor = openGraphInteractor,
    authBravebexInteractor = authBravebexInteractor,
    userMessageInteractor = userMessageInteractor,
    clipboardInteractor = clipboardInteractor,
    wizeProfileInteractor = wizeProfileInteractor,
    profileInteractor = profileInteractor,
    tickerInteractor = tickerInteractor,
    errorHandler = errorHandler
) {

    // Ad block state saved when the view attaches, restored on resume.
    private var savedFlag = false

    // True while ad blocking is off because this presenter turned it off for an excluded URL.
    private var adBlockForcedOff = false

    // Each emission opens currentUrl, as read at click time, through the view state; the
    // subscription is held by the base class's composite.
    fun bindMenuClicks(clicks: Observable<Unit>) {
        compositeSubscribeObservable(clicks, {
            viewState.openExternalUrl(currentUrl)
        })
    }

    // Always false; the embedded screen never hides its menu.
    fun shouldHideMenu(): Boolean = false

    override fun onResume() {
        // Example: ad blocking was on, so attachView saved true; an excluded URL then set it to
        // false; resuming sets it back to true.
        adBlockInteractor.setAdBlockEnabled(savedFlag)
        // Clearing this lets the next attachView read and save the interactor's setting again.
        adBlockForcedOff = false
        // The saved setting is written before super.onResume, so base resume logic runs with it
        // already in place.
        super.onResume()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // distinctUntilChanged drops repeats of the same URL, so toolbar and ad block updates run
        // once per new URL.
        compositeSubscribeObservable(
            onChangeUrlObserver.distinctUntilChanged().withDefaults(
                schedulers = schedulers,
            )
        , {
            // The fragment turns this into showing and enabling, or removing and disabling, the
            // full-version button.
            viewState.setToolbarVisible(!UrlUtils.isToolbarHiddenUrl(it))
            // Only switches ad blocking off; moving on to a non-excluded URL does not switch it
            // back on, only onResume does.
            if (UrlUtils.isAdBlockExcludedUrl(it)) {
                adBlockInteractor.setAdBlockEnabled(false)
                adBlockForcedOff = true
            }
        })
    }

    fun onUrlChanged(url: String) {
    }

    override fun attachView(view: BrowserView) {
        super.attachView(view)
        // While forced off, the interactor reports false because of this presenter; reading it
        // then would replace the user's saved setting with false.
        if (!adBlockForcedOff) {
            savedFlag = adBlockInteractor.isAdBlockEnabled()
        }
        // Covers a URL that is already loaded when the view attaches, which the URL observer may
        // not have handled yet.
        if (UrlUtils.isAdBlockExcludedUrl(currentUrl)) {
            adBlockInteractor.setAdBlockEnabled(false)
            adBlockForcedOff = true
        }
    }

    // Always true; tabs stay available on this screen.
    fun isTabsEnabled() = true

    // Runs after the BrowserPresenter constructor, so this value replaces whatever the base class
    // set.
    init { isNavigationEnabled = true }
}
