/*
 * Drives the browser screen in lite mode on top of the shared browser presenter, passing all its
 * collaborators to the base class unchanged. Once a view is attached, it observes the tabs for the
 * current tab mode and pushes their count to the view's counter. A menu-button click first
 * registers a router result listener and then opens the menu dialog. The item the dialog sends
 * back is turned into a browser action. Tab-button clicks open the tabs pager. Timeline events are
 * subscribed at most once per presenter instance, guarded by the started flag. The menu listener
 * handle is kept until onDestroy disposes it.
 */
package com.bravebex.evry.presentation.browser

import com.github.terrakok.cicerone.ResultListenerHandler
import routing.Router
import android.content.res.Resources
import com.bravebex.evry.ai.wizeuser.WizeProfileInteractor
import com.bravebex.evry.extensions.isBookmarksLimited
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
import com.bravebex.evry.interactions.system.TimelineEventsInteractor
import com.bravebex.evry.interactions.users.profile.ProfileInteractor
import com.bravebex.evry.navigation.BrowserMenuDialogScreen
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.navigation.TabScreens
import com.bravebex.evry.presentation.achevements.congrats.UserMessagePresenter2
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.middlemenu.menupanel.MenuPanelItem
import com.bravebex.evry.presentation.permissions.PermissionsInteractor
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.flat.utils.UrlUtils
import app.analytics.ActionTracker
import app.core.scheduling.SchedulerProvider
import io.reactivex.Observable
import search.SearchEngineInteractor
import share.ShareInteractor
import useractivity.OfferActivityTracker
import com.bravebex.evry.services.referrals.ReferralManager
import com.bravebex.evry.presentation.sources.ai.tickers.model.TickerService

class LiteBrowserPresenter(
    private val timelineEventsInteractor: TimelineEventsInteractor,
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
    errorHandler: ErrorHandler
) : BrowserPresenter(
    router,
    resources,
    screensInteractor,
    resourcesInteractor,
    adBlockInteractor,
    actionTracker,
    shareInteractor,
    offerInteractor,
    settingsInteractor,
    remoteConfigFetcher,
    schedulers,
    searchEngineInteractor,
    widgetsInteractor,
    commentsInteractor,
    userActivitiesInteractor,
    promocodeReferralManager,
    browserTabsInteractor,
    networkConnectivityInteractor,
    browserHistoryInteractor,
    permissionsInteractor,
    downloadFileInteractor,
    cookieInteractor,
    webViewInteractor,
    openGraphInteractor,
    authBravebexInteractor,
    userMessageInteractor,
    clipboardInteractor,
    wizeProfileInteractor,
    profileInteractor,
    tickerInteractor,
    errorHandler
) {
    // Holds the handle of the most recent menu result listener. It is replaced on every menu click
    // and released in onDestroy.
    private var menuDisposable: ResultListenerHandler? = null
    // Set by the first observeTimelineEvents call and never reset, so later calls from the
    // fragment's onStart do nothing.
    private var started = false

    override val isLiteMode: Boolean
        get() = true

    // The subscription goes into the composite, and every emission of the tab list for the current
    // tabMode updates the counter. For example, three open tabs in this mode make setProgress(3)
    // show the formatted value 3.
    override fun attachView(view: BrowserView) {
        super.attachView(view)
        compositeSubscribeFlowable(
            browserTabsInteractor
                .observeTabsByMode(tabMode)
                .withDefaults(schedulers)
        , { tabs ->
            viewState.setProgress(tabs.size)
        })
    }

    // Maps the item picked in the menu dialog to a browser action. The readability item always
    // closes readability, and find-on-page opens the options menu. Back and forward call
    // navigateHistory with false and true. Any item not matched here is ignored.
    private fun handleMenuButton(buttonType: MenuPanelItem) {
        if (buttonType == MenuPanelItem.ReadabilityModeItem) {
            closeReadability()
        } else if (buttonType == MenuPanelItem.FindOnPageItem) {
            viewState.showOptionsMenu()
        } else if (buttonType == MenuPanelItem.BackItem) {
            viewState.navigateHistory(false)
        } else if (buttonType == MenuPanelItem.ForwardItem) {
            viewState.navigateHistory(true)
        } else if (buttonType == MenuPanelItem.RefreshItem) {
            viewState.refreshPage()
        } else if (buttonType == MenuPanelItem.AddToBookmarksItem) {
            openSaveToSpace()
        } else if (buttonType == MenuPanelItem.ShareItem) {
            onShareClicked()
        } else if (buttonType == MenuPanelItem.PrintPageItem) {
            viewState.printPage()
        }
    }

    // On each click, the result listener is registered before the dialog is opened, so the
    // dialog's reply has a receiver. Results that are not MenuPanelItem are dropped.
    fun bindMenuClicks(observable: Observable<Unit>) {
        compositeSubscribeObservable(observable, {
            // The menu dialog reports the picked item back under this result key
            menuDisposable = router
                .setResultListener("10246") { data ->
                    if (data is MenuPanelItem) {
                        handleMenuButton(data)
                    }
                }

            // Sharing is offered only when the current URL is a web URL and also passes
            // isAllowedUrl. If either check fails, the dialog gets false.
            val canShare = UrlUtils.isWebUrl(currentUrl) && isAllowedUrl(currentUrl)
            // The dialog's flags reflect the page state at the moment of the click. The last flag
            // is true unless remote config limits bookmarks.
            router.navigateTo(
                BrowserMenuDialogScreen(
                    isReadabilityEnabled,
                    canGoBack,
                    canGoForward,
                    canShare,
                    !remoteConfigFetcher.isBookmarksLimited()
                )
            )
        })
    }

    // Each throttled tabs click opens the tabs pager screen through the router.
    fun bindTabsClicks(observable: Observable<Unit>) {
        compositeSubscribeObservable(observable, {
            router.navigateTo(TabScreens.BrowserTabsPagerScreen)
        })
    }

    fun observeTimelineEvents() {
        // Subscribes only once per presenter
        if (!started) {
            started = true
            // Each emission of the execution count starts timelineEventsInteractor.startFlow().
            // Because flatMapCompletable subscribes to each inner completable as it arrives, a new
            // emission can start another flow while an earlier one is still running.
            compositeSubscribeCompletable(
                timelineEventsInteractor
                    .observeExecutionCount()
                    .flatMapCompletable { timelineEventsInteractor.startFlow() }
                    .withDefaults(schedulers)
            )
        }
    }

    // The menu result listener is disposed and cleared before the base teardown runs.
    override fun onDestroy() {
        menuDisposable?.dispose()
        menuDisposable = null
        super.onDestroy()
    }

    // On the first view attach the notifications badge starts hidden. Nothing in this presenter
    // shows it again.
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setVisible(false)
    }
}
