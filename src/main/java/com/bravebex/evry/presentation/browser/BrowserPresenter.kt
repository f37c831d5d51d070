/*
 * Presenter for a browser screen. It picks the stored tab and web-view key the screen uses, loads
 * the current url, and looks up or creates a backend resource for each web url. It reacts to page
 * callbacks from the view (page started, loaded with title, navigation state, DOM changes) by
 * running scripts, recording history, sending a stopwatch and deciding whether to show a stuck
 * banner ad. Long-lived Rx subscriptions sit in Disposable fields that detachView releases and
 * attachView sets up again. Mutable state such as currentUrl, pageTitle, resourceId and
 * pendingStopWatch is shared by these callbacks, so their order decides the outcome.
 */
package com.bravebex.evry.presentation.browser

import ads.AdType
import app.ads.AdProvider
import app.ads.AdProviderHolder
import app.analytics.ActionTracker
import android.Manifest
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.URLUtil
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.annotation.CallSuper
import com.bravebex.evry.R
import com.bravebex.evry.ai.wizeuser.WizeProfileInteractor
import com.bravebex.evry.extensions.getStuckAdsShiftIndex
import com.bravebex.evry.extensions.isBrowserStuckBannerAvailable
import com.bravebex.evry.extensions.toSingle
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.adblock.AdBlockInteractor
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.browser.cookies.CookieInteractor
import com.bravebex.evry.interactions.browser.download.DownloadFileInteractor
import com.bravebex.evry.interactions.browser.history.BrowserHistoryInteractor
import com.bravebex.evry.interactions.browser.tabs.BrowserTabsInteractor
import com.bravebex.evry.interactions.browser.webview.WebViewInteractor
import com.bravebex.evry.interactions.offers.OfferId
import com.bravebex.evry.interactions.offers.OfferInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.social.comments.CommentsInteractor
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor
import com.bravebex.evry.interactions.social.resources.opengraph.OpenGraphInteractor
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor
import com.bravebex.evry.interactions.system.ClipboardInteractor
import com.bravebex.evry.interactions.system.NetworkConnectivityMonitor
import com.bravebex.evry.interactions.users.profile.ProfileInteractor
import com.bravebex.evry.model.data.DownloadFileData
import com.bravebex.evry.model.data.Offer
import com.bravebex.evry.model.data.OfferWrapper
import com.bravebex.evry.model.local.entity.DownloadHistory
import com.bravebex.evry.model.local.entity.InvestInstrument
import com.bravebex.evry.navigation.AiSummaryChatDestination
import com.bravebex.evry.navigation.DownloadHistoryScreen
import com.bravebex.evry.navigation.LinkMenuDialogScreen
import com.bravebex.evry.navigation.SaveToSpaceScreen
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.navigation.SigninBottomSheetScreen
import com.bravebex.evry.presentation.achevements.congrats.UserMessagePresenter2
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.linkmenu.LinkMenuAction
import com.bravebex.evry.presentation.navigation.flexible.TabLayout2
import com.bravebex.evry.presentation.navigation.flexible.TabType
import com.bravebex.evry.presentation.permissions.PermissionsDeniedByUserException
import com.bravebex.evry.presentation.permissions.PermissionsInteractor
import com.bravebex.evry.presentation.signin.SigninState
import com.bravebex.evry.presentation.sources.ai.tickers.model.TickerService
import com.bravebex.evry.services.referrals.ReferralManager
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.flat.utils.DownloadUtils
import com.bravebex.flat.utils.KeyboardStatus
import com.bravebex.flat.utils.UrlUtils
import com.bravebex.infrastructure.FdLog
import app.feed.JsActionPattern
import app.feed.Resource
import app.feed.emptyOffer
import app.feed.toAdOfferData
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import com.github.terrakok.cicerone.ResultListenerHandler
import routing.Router
import app.core.scheduling.SchedulerProvider
import search.SearchEngineInteractor
import app.settings.BrowserMode
import share.ShareInteractor
import useractivity.OfferActivityTracker
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Open so that screens built on it can override the hooks this class leaves as defaults or no-ops:
 * isEmbeddedTab, canLoadUrl, isKeyboardVisible, onLookupStarted, onProgressChanged, the comment
 * and profile click handlers, and the browser mode getters.
 */
open class BrowserPresenter(
    val router: Router,
    internal val resources: Resources,
    protected val screensInteractor: ScreensInteractor,
    protected val resourcesInteractor: ResourcesInteractor,
    protected val adBlockInteractor: AdBlockInteractor,
    protected val actionTracker: ActionTracker,
    protected val shareInteractor: ShareInteractor,
    protected val offerInteractor: OfferInteractor,
    protected val settingsInteractor: SettingsInteractor,
    protected val remoteConfigFetcher: RemoteConfigFetcher,
    protected val schedulers: SchedulerProvider,
    protected val searchEngineInteractor: SearchEngineInteractor,
    protected val widgetsInteractor: WidgetsInteractor,
    protected val commentsInteractor: CommentsInteractor,
    protected val userActivitiesInteractor: OfferActivityTracker,
    protected val promocodeReferralManager: ReferralManager,
    internal val browserTabsInteractor: BrowserTabsInteractor,
    private val networkConnectivityInteractor: NetworkConnectivityMonitor,
    private val browserHistoryInteractor: BrowserHistoryInteractor,
    private val permissionsInteractor: PermissionsInteractor,
    private val downloadFileInteractor: DownloadFileInteractor,
    private val cookieInteractor: CookieInteractor,
    protected val webViewInteractor: WebViewInteractor,
    private val openGraphInteractor: OpenGraphInteractor,
    protected val authBravebexInteractor: AuthBravebexInteractor,
    protected val userMessageInteractor: UserMessagePresenter2,
    protected val clipboardInteractor: ClipboardInteractor,
    private val wizeProfileInteractor: WizeProfileInteractor,
    private val profileInteractor: ProfileInteractor,
    private val tickerInteractor: TickerService,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<BrowserView>(errorHandler) {

    // When true, createOrUpdateTab takes the interactor's current tab and shows its url. If that
    // lookup fails, it falls back to a tab found by mode and url.
    var useCurrentTab = false

    // changeUrl only replaces it with a url that is not blank and differs from the current one.
    // Resource lookup, history, banner checks and the ticker check all read it.
    var currentUrl: String = ""

    // 0 is the normal browsing mode, 1 the private one
    var tabMode: Int = 0

    // Null for embedded and profile tabs. Otherwise it is set once createOrUpdateTab resolves, and
    // restartWithMode clears it before replacing the screen.
    var tabId: Long? = null

    var headerTitle: String = ""

    var headerSubtitle: String = ""

    var isExternalLink = false

    var isNavigationEnabled = true

    // The lite browser shows the lite navigation tabs.
    open val isLiteMode: Boolean
        get() = getBrowserMode().isLiteMode

    // Read only when useCurrentTab is false and tabId is still null. True resolves through
    // getTabByModeAndUrl and false through getTabFromUrl.
    var createNewTab = false

    var isFromIntent = false

    var isBookmarkMode = false

    // A profile tab gets the fixed key "profile_tab_key" and no stored tab id.
    var isProfileTab = false

    var lastUrl: String = ""

    // Read once from the browser mode on first access. The lazy has no locking, so only one thread
    // should read it.
    open val isSocialLimited: Boolean by lazy(LazyThreadSafetyMode.NONE) { getBrowserMode().isSocialLimited }

    // Remembered so that attachView can put a re-attached view back into fullscreen.
    private var isFullscreen = false

    // -1 means no history row has been created for this screen. In that case
    // updateBrowserHistoryIcon logs an error instead of storing the icon.
    private var browserHistoryId = -1L

    protected var pageTitle: String = ""
        private set

    private var isAdBlockEnabled = false

    protected var isReadabilityEnabled = false
        private set

    protected var isLandingPage = false

    // Reset to false whenever a new resource observation starts, and set to true on that
    // observation's first emission.
    private var isResourceLoaded = false

    // attachView checks whether this is null or disposed to decide whether the resource must be
    // requested again.
    private var resourceDisposable: Disposable? = null

    private var stuckBannerOfferDisposable: Disposable? = null

    private var stuckBannerDisposable: Disposable? = null

    private var stuckBannerCountDisposable: Disposable? = null

    private var downloadTimerDisposable: Disposable? = null

    private var authTokenDisposable: Disposable? = null

    private var downloadProgressDisposable: Disposable? = null

    private var keyboardStatusDisposable: Disposable? = null

    // Empty until the first resource lookup succeeds. Save-to-space and the AI chat both depend on
    // it.
    protected var resourceId: String = ""
        private set

    // url and resource id waiting for the page title before the stopwatch is sent
    private var pendingStopWatch: Pair<String, String> = "" to ""

    // Fed by emitLookupUrl. attachView deduplicates and debounces it before trying to open the url
    // in another app.
    private val onUrlReceivedObserver: PublishSubject<String> by lazy { PublishSubject.create<String>() }

    private val onPageLoadedObserver: PublishSubject<String> by lazy { PublishSubject.create<String>() }

    // Emits the url together with its resource after each successful lookup. onFirstViewAttach
    // combines it with page-loaded events.
    internal val onResourceLoadedObserver: PublishSubject<Pair<String, Resource>> by lazy {
        PublishSubject.create<Pair<String, Resource>>()
    }

    // A BehaviorSubject, so a late subscriber still receives the latest url. attachView pushes
    // currentUrl into it again.
    protected val onChangeUrlObserver: BehaviorSubject<String> by lazy { BehaviorSubject.create<String>() }

    // Mirrors the persisted watched count from settings. It is incremented and written back before
    // the banner divisibility check.
    private var stuckBannerShownCount = 0

    // Patterns for the current page. startJsActions resets them, and their start, changes and
    // finish scripts run at page start, on DOM change and after load.
    private var jsActionPatterns: List<JsActionPattern> = emptyList()

    // Read by onTabClicked to choose between web history and leaving the screen.
    protected var canGoBack = false

    protected var canGoForward = false

    // The user agent from the last hyperlink click. It is reused when a download is started from
    // the link menu.
    private var userAgent = ""

    // urls whose resource lookup is in progress
    private val lookupUrls: MutableSet<String> = LinkedHashSet()

    // Read from remote config on first use and then fixed for the lifetime of this presenter.
    protected val isStuckBannerEnabled: Boolean by lazy(LazyThreadSafetyMode.NONE) {
        remoteConfigFetcher.isBrowserStuckBannerAvailable()
    }

    private var routerSubscription: ResultListenerHandler? = null

    // At most one file request is pending. openFileChooser answers an older one with null before
    // storing a new one, and onDestroy does the same, so every request from the page gets an
    // answer.
    private var filePathCallback: ValueCallback<Array<Uri>>? = null

    // Set when the user closes the progress view. It is cleared only when a new download request
    // succeeds.
    private var isDownloadProgressHidden = false

    // True while the sign-in sheet is open, so observeAuthToken ignores token changes caused by
    // that login.
    private var isLoggingIn = false

    // The ticker of the last url checked, so a rating is fetched only when the ticker changes.
    private var lastTicker: String? = null

    // Captured at construction. If it is empty, observeAuthToken adopts the first token it sees
    // instead of restarting the tab.
    private var authToken: String = authBravebexInteractor.getUserToken().toStringOrEmpty()

    private val stuckBannerAdUnitId = "STUCK_BANNER_AD_UNIT_ID"

    // Embedded and profile tabs get a fixed web-view key and no tab id. Any other tab resolves an
    // id (current tab, by mode and url, from url, or the id already held) and derives the key from
    // it.
    private fun createOrUpdateTab() {
        if (isEmbeddedTab()) {
            tabId = null
            viewState.setWebViewKey("embedded_tab")
        } else if (isProfileTab) {
            tabId = null
            viewState.setWebViewKey("profile_tab_key")
        } else {
            val currentTabId = tabId
            // For example, with useCurrentTab false, tabId null and createNewTab true, the id
            // comes from getTabByModeAndUrl(tabMode, currentUrl).
            val tabIdSingle: Single<Long> = if (useCurrentTab) {
                browserTabsInteractor
                    .currentTab
                    // The tab is read on an io thread; its url reaches the view state on the main thread.
                    .doOnSuccess { tab -> schedulers.mainThread().scheduleDirect { changeUrl(tab.url) } }
                    .onErrorResumeNext(browserTabsInteractor.getTabByModeAndUrl(tabMode, currentUrl))
                    .map { tab -> tab.id }
            } else if (currentTabId == null) {
                if (createNewTab) {
                    browserTabsInteractor
                        .getTabByModeAndUrl(tabMode, currentUrl)
                        .map { tab -> tab.id }
                } else {
                    browserTabsInteractor
                        .getTabFromUrl(tabMode, currentUrl)
                        .map { tab -> tab.id }
                }
            } else {
                Single.just(currentTabId)
            }

            // The id is paired with its key so that tabId and the view's key are set together in
            // one success callback.
            tabIdSingle
                .map { id -> id to webViewInteractor.tabKey(id) }
                .withDefaults(schedulers)
                .compositeSubscribeSingle(onSuccess = { (id, webViewKey) ->
                    tabId = id
                    viewState.setWebViewKey(webViewKey)
                })
        }
    }

    // The ad holder is built before the empty-offer check, but it is shown only for a real offer.
    // The shimmer and the extra bottom padding are both used only while the keyboard is hidden.
    private fun showStuckBanner(bannerOffer: Offer) {
        val adProvider = AdProviderHolder(
            config = AdProvider(
                providerType = AdType.MaxBannerSmallAd,
                adOfferData = bannerOffer.toAdOfferData()
            )
        )

        if (bannerOffer != emptyOffer) {
            val shouldUseShimmer = !isKeyboardVisible()

            viewState.showAd(adProvider, stuckBannerAdUnitId, shouldUseShimmer)

            viewState.setBottomPadding(shouldUseShimmer)
        } else {
            viewState.hideAd()
        }
    }

    // Keeps at most one resource observation alive. isResourceLoaded stays false until the new one
    // emits.
    private fun observeAndDisposeResourceIfNeeded(resourceId: String) {
        // dispose previous one
        disposeResourceObserving()
        isResourceLoaded = false

        // start observing
        resourceDisposable = resourcesInteractor
            .observeResource(resourceId)
            .withDefaults(schedulers)
            .compositeSubscribeFlowable(onNext = {
                isResourceLoaded = true
            })
    }

    // Ignores changes while isLoggingIn is true. With an empty stored token, the first token is
    // adopted. A later token that differs (stored A, received B) reloads the tab in the same mode
    // through restartWithMode.
    private fun observeAuthToken() {
        authTokenDisposable = authBravebexInteractor
            .getTokenStream()
            .withDefaults(schedulers)
            .compositeSubscribeObservable(onNext = { changedToken ->
                if (!isLoggingIn) {
                    if (authToken.isEmpty()) {
                        authToken = changedToken
                    } else if (authToken != changedToken) {
                        // update browser tab only if the token has been changed after log in/out
                        restartWithMode(tabMode)
                    }
                }
            })
    }

    // Keeps only downloads of the current browsing mode. Each emission cancels the running timer,
    // so startDownloadTimer can start a fresh one for just the active downloads; an empty list
    // hides the progress view.
    private fun observeDownloadFilesProgress() {
        downloadProgressDisposable = downloadFileInteractor
            .observeDownloadHistories()
            .map { files -> files.filter { file -> file.browsingMode == tabMode } }
            .withDefaults(schedulers)
            .compositeSubscribeObservable(onNext = { files ->
                downloadTimerDisposable?.dispose()
                downloadTimerDisposable = null

                if (files.isNotEmpty()) {
                    downloadFileInteractor.setDownloadHistories(files)

                    startDownloadTimer(files.filter { history -> DownloadUtils.isActive(history.status) })
                } else {
                    viewState.hideDownloadProgress()
                }
            })
    }

    // Runs each pattern's finish script after the page has loaded with a title.
    private fun runFinishJsActions() {
        jsActionPatterns
            .filter { pattern -> pattern.finish.isNotEmpty() }
            .forEach { pattern -> viewState.evaluateScript(pattern.finish) }
    }

    // A failed offer lookup becomes an empty wrapper, so errors take the same path as "no offer".
    private fun observeStuckBanner() {
        disposeStuckBanner()
        stuckBannerOfferDisposable?.dispose()

        stuckBannerOfferDisposable = offerInteractor
            .observeActiveOffer(OfferId.ResourceBannerStuckOffer.offerId)
            .onErrorReturn { OfferWrapper(null) }
            .withDefaults(schedulers)
            .compositeSubscribeObservable(
                onNext = { wrapper ->
                    val offer = wrapper.offer
                    if (offer != null && offer != emptyOffer) {
                        showStuckBanner(offer)
                    } else {
                        disposeStuckBanner()
                    }
                },
                onError = { }
            )
    }

    // Counts each allowed page where the ads-free check shows the bottom block, and persists the
    // count before deciding. For example, with shift index 3 and a stored count of 5, the count
    // becomes 6, and 6 % 3 == 0 starts the banner; at 7 it is disposed instead.
    private fun observeStuckBannerIfAvailable() {
        adBlockInteractor
            .getAdsFreeDomainResult(currentUrl)
            .flatMap { adsFreeDomainResult ->
                if (adsFreeDomainResult.bottomBlockVisible) {
                    val shiftIndex = remoteConfigFetcher.getStuckAdsShiftIndex()

                    stuckBannerShownCount++

                    val shownCount = stuckBannerShownCount

                    settingsInteractor
                        .setCount(shownCount)
                        .toSingle { shownCount % shiftIndex == 0 }
                } else {
                    Single.just(false)
                }
            }
            .withDefaults(schedulers)
            .compositeSubscribeSingle(onSuccess = { shouldShowStuckBanner ->
                if (shouldShowStuckBanner) {
                    observeStuckBanner()
                } else {
                    disposeStuckBanner()
                }
            })
    }

    // On quote pages, the script waits for DOMContentLoaded, then looks for elements with the
    // given classes. If any of them contains "404", it calls the page bridge's onRoicTicketFailed.
    private fun injectRoicTickerCheck() {
        if (currentUrl.contains("roic.ai/quote/")) {
            viewState.evaluateScript(
                "(function() {\n      document.addEventListener('DOMContentLoaded', function() {\n        var elements = document.getElementsByClassName('text-base font-semibold text-brand');\n        if (elements.length > 0) {\n            var is404 = Array.prototype.some.call(elements, function(element) {\n                return element.textContent.includes('404');\n            });           \n            if (is404) {\n                chrome_extension.onRoicTicketFailed();\n            }\n        }\n    });\n})();"
            )
        }
    }

    // Does nothing without a tab id. Otherwise it saves the tab's url and title without a preview,
    // clears tabId, and replaces the screen with a browser screen for currentUrl in the requested
    // mode.
    private fun restartWithMode(mode: Int) {
        tabId?.let { id ->
            browserTabsInteractor
                .getTabById(id)
                .flatMapCompletable { tab -> browserTabsInteractor.updateTab(tab, tab.url, tab.title.orEmpty(), null) }
                .withDefaults(schedulers)
                .compositeSubscribeCompletable(onSuccess = {
                    tabId = null
                    router.replaceScreen(
                        screensInteractor.getBrowserScreen(url = currentUrl, browserMode = mode)
                    )
                })
        }
    }

    // Saves the resource info only when the stopwatch setting is on. It logs success, ignored, or
    // failed for analytics.
    private fun sendStopWatch(resourceId: String, url: String, title: String) {
        val single = settingsInteractor
            .isStopwatchEnabled()
            .subscribeOn(schedulers.io())
            .flatMap { isEnabled ->
                if (isEnabled) {
                    resourcesInteractor
                        .saveResourceInfo(resourceId, url, title)
                        .toSingle { true }
                } else {
                    Single.just(false)
                }
            }
            .withDefaults(schedulers)

        subscribeSingle(
            single,
            { isSent ->
                actionTracker.logAction(if (isSent) "stopwatch_sent_success" else "stopwatch_was_ignored")
            },
            {
                actionTracker.logAction("stopwatch_sent_failed")
            }
        )
    }

    // Acts only on a real change: it updates the interactor and reloads the page so that the new
    // blocking state applies.
    private fun updateAdBlockState(enabled: Boolean) {
        if (enabled != isAdBlockEnabled) {
            isAdBlockEnabled = enabled
            adBlockInteractor.setAdBlockEnabled(enabled)
            viewState.refreshPage()
        }
    }

    // The file name is guessed from the link alone, with no content disposition or MIME type. The
    // user agent comes from the last hyperlink click.
    private fun onDownloadLinkOpened(link: String) {
        val fileName = URLUtil.guessFileName(link, null, null)
        onDownloadRequested(
            DownloadFileData(
                url = link,
                userAgent = userAgent,
                filename = fileName
            )
        )
    }

    // lastTicker is updated even when no ticker is found. So leaving a ticker page and coming back
    // fetches the rating again.
    private fun showTickerRating() {
        val ticker = InvestInstrument.extractTicker(currentUrl)
        if (ticker != null && ticker != lastTicker) {
            tickerInteractor
                .getTickerRating(ticker, true)
                .withDefaults(schedulers)
                .compositeSubscribeSingle(onSuccess = { tickerInfo ->
                    viewState.showTickerRating(tickerInfo)
                })
        }
        lastTicker = ticker
    }

    // Runs the Open Graph script in the page each time the combined page/resource stream in
    // onFirstViewAttach emits a new url.
    internal fun onPageReadyForInject(resourceMetadata: ResourceMetadata) {
        openGraphInteractor
            .getOpenGraphScript()
            .withDefaults(schedulers)
            .compositeSubscribeSingle(onSuccess = { script ->
                viewState.evaluateScript(script)
            })
    }

    // Does nothing while a timer is running. The timer disposes itself once nothing is downloading
    // or the user has hidden the progress view.
    private fun startDownloadTimer(downloadHistoryList: List<DownloadHistory>) {
        if (downloadTimerDisposable == null) {
            downloadTimerDisposable = downloadFileInteractor
                .observeDownloadFilesState(downloadHistoryList)
                .withDefaults(schedulers)
                .compositeSubscribeObservable(onNext = { downloadingFilesState ->
                    val (progress, isDownloading, filesCount) =
                        downloadFileInteractor.getDownloadingSummary(downloadingFilesState)

                    if (isDownloading && !isDownloadProgressHidden) {
                        viewState.showDownloadProgress(filesCount, progress)
                    } else {
                        viewState.hideDownloadProgress()

                        downloadTimerDisposable?.dispose()
                        downloadTimerDisposable = null
                    }
                })
        }
    }

    // The old url is dropped from lookupUrls so that it can be looked up again later. The user
    // message is dismissed only when the host changes. pageTitle is cleared so the previous page's
    // title is never used in a stopwatch for the new url.
    internal fun changeUrl(url: String) {
        if (!UrlUtils.isBlankPage(url) && currentUrl != url) {
            lookupUrls.remove(currentUrl)

            if (!UrlUtils.isSameHost(url, currentUrl)) {
                userMessageInteractor.dismissCurrent()
            }

            currentUrl = url

            pageTitle = ""

            viewState.showUrl(url)

            requestOrCreateResource()

            onChangeUrlObserver.onNext(url)
        }
    }

    // The order is the quote 404 check, the DOM observer script, clearing the old patterns, and
    // then fetching this url's patterns and running their start scripts.
    private fun startJsActions(url: String) {
        injectRoicTickerCheck()

        viewState.evaluateScript(adBlockInteractor.getDomObserverScript())

        jsActionPatterns = emptyList()

        adBlockInteractor
            .getJsPatterns(url)
            .withDefaults(schedulers)
            .compositeSubscribeSingle(onSuccess = { items ->
                jsActionPatterns = items

                items
                    .filter { pattern -> pattern.start.isNotEmpty() }
                    .forEach { pattern -> viewState.evaluateScript(pattern.start) }
            })
    }

    // Disposes the banner subscription only when one is held and still live.
    private fun disposeStuckBanner() {
        val disposable = stuckBannerDisposable
        if (disposable != null && !disposable.isDisposed) {
            stuckBannerDisposable?.dispose()
        }
    }

    // Disposes the current resource observation and clears the field, so attachView knows it must
    // request the resource again.
    private fun disposeResourceObserving() {
        val disposable = resourceDisposable
        if (disposable != null && !disposable.isDisposed) {
            resourceDisposable?.dispose()
            resourceDisposable = null
        }
    }

    // History is recorded only in normal mode and for web urls. The returned id is kept for
    // updateBrowserHistoryIcon.
    private fun createBrowserHistory(url: String, title: String?) {
        if (tabMode == 0 && UrlUtils.isWebUrl(url)) {
            browserHistoryInteractor
                .createBrowserHistory(url, title)
                .withDefaults(schedulers)
                .compositeSubscribeSingle(onSuccess = { browserHistory ->
                    browserHistoryId = browserHistory.id
                })
        }
    }

    // All conditions must hold. A popup url passes only when it is also a special url;
    // search-engine hosts, blacklisted, blank, local and search urls are always rejected.
    protected fun isAllowedUrl(url: String): Boolean =
        UrlUtils.isWebUrl(url) &&
            !searchEngineInteractor.matchesEngineHost(url) &&
            !searchEngineInteractor.isBlacklisted(url) &&
            !UrlUtils.isBlankPage(url) &&
            (!UrlUtils.isPopupUrl(url) || UrlUtils.isSpecialUrl(url)) &&
            !UrlUtils.isLocalUrl(url) &&
            !UrlUtils.isSearchUrl(url)

    // With readability off it shows the search bar. Otherwise it asks the page to close reader
    // view, and the flag is reset later through onReadabilitySelected.
    fun closeReadability() {
        if (!isReadabilityEnabled) {
            viewState.showSearchBar()
        } else {
            viewState.evaluateScript("closeReadability()")
        }
    }

    fun updateBrowserHistoryIcon(icon: Bitmap) {
        val historyId = browserHistoryId
        if (historyId != -1L) {
            browserHistoryInteractor
                .updateIcon(historyId, icon)
                .withDefaults(schedulers)
                .compositeSubscribeCompletable()
        } else {
            FdLog.error("BrowserPresenter", "Unknown browserHistoryId")
        }
    }

    open fun canLoadUrl(): Boolean = true

    // Sends a deferred stopwatch only if it was recorded for this exact url and resource, then
    // clears it so it is sent once. For example, pending (u, r) with currentUrl u, resourceId r
    // and a non-empty title sends; a title arriving after a new url is set does not.
    fun setPageTitle(title: String) {
        pageTitle = title

        val url = currentUrl

        val resourceId = this.resourceId

        if (title.isNotEmpty() && url.isNotEmpty() && resourceId.isNotEmpty() &&
            pendingStopWatch.first == url && pendingStopWatch.second == resourceId
        ) {
            pendingStopWatch = "" to ""

            sendStopWatch(resourceId, url, title)
        }
    }

    fun reload() {
        viewState.refreshPage()
    }

    // Only private tabs with auto-close enabled are checked. If the stored tab can no longer be
    // found, the screen is replaced by a new saved tab on the default search engine url.
    @CallSuper
    open fun onResume() {
        if (tabMode == 1) {
            tabId?.let { id ->
                settingsInteractor
                    .observePrivateTabsAutoCloseEnabled()
                    .flatMap { autoCloseEnabled ->
                        if (autoCloseEnabled) {
                            browserTabsInteractor
                                .getTabById(id)
                                .map { false }
                                .onErrorReturnItem(true)
                        } else {
                            false.toSingle()
                        }
                    }
                    .withDefaults(schedulers)
                    .compositeSubscribeSingle(onSuccess = { isTabClosed ->
                        if (isTabClosed) {
                            FdLog.debug("BrowserPresenter", "Private tab was closed. Create new tab.")

                            router.replaceScreen(
                                screensInteractor.getBrowserScreen(
                                    url = searchEngineInteractor.defaultEngineUrl,
                                    saveTab = true
                                )
                            )
                        }
                    })
            }
        }
    }

    // Releases every per-attach subscription before the base detach. A private tab also clears its
    // saved cookies here.
    override fun detachView(view: BrowserView) {
        disposeResourceObserving()

        stuckBannerCountDisposable?.dispose()
        stuckBannerCountDisposable = null

        stuckBannerOfferDisposable?.dispose()
        stuckBannerOfferDisposable = null

        stuckBannerDisposable?.dispose()
        stuckBannerDisposable = null

        keyboardStatusDisposable?.dispose()
        keyboardStatusDisposable = null

        downloadTimerDisposable?.dispose()
        downloadTimerDisposable = null

        authTokenDisposable?.dispose()
        authTokenDisposable = null

        downloadProgressDisposable?.dispose()
        downloadProgressDisposable = null

        if (tabMode == 1) {
            cookieInteractor.clearSavedCookies()
        }

        super.detachView(view)
    }

    // The web-view key is empty when no tab id has been resolved.
    open fun openSaveToSpace() {
        router.navigateTo(SaveToSpaceScreen(resourceId, getWebViewKey()))
    }

    fun onShareClicked() {
        shareInteractor
            .shareUrl(currentUrl)
            .withDefaults(schedulers)
            .compositeSubscribeSingle(onSuccess = { shareResponse ->
                viewState.openShare(shareResponse.url, false, OfferId.ShareFirstResourceOffer.offerId)
            })
    }

    // Replaces any earlier keyboard subscription. No schedulers are applied, so the callback runs
    // on whatever thread the given stream emits on.
    fun observeKeyboardStatus(keyboardStatus: Observable<KeyboardStatus>) {
        keyboardStatusDisposable?.dispose()
        keyboardStatusDisposable = keyboardStatus.compositeSubscribeObservable(onNext = { status ->
            viewState.setKeyboardVisible(status == KeyboardStatus.OPENED)
        })
    }

    // The picker's type is widened to any type, and the page's accept types are passed as the MIME
    // types extra. Multiple selection is allowed only in MODE_OPEN_MULTIPLE. The result comes back
    // through onFileChooserResult.
    fun openFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams
    ) {
        this.filePathCallback?.onReceiveValue(null)
        this.filePathCallback = filePathCallback

        val isMultiple = fileChooserParams.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE
        val intent = fileChooserParams
            .createIntent()
            .apply {
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, isMultiple)
                type = "*/*"
                putExtra(Intent.EXTRA_MIME_TYPES, fileChooserParams.acceptTypes)
            }
        viewState.openIntentChooser(intent, fileChooserParams.acceptTypes.toList())
    }

    // Only the Idle sign-in state counts as signed in. Any other state shows an auth error toast.
    fun onShowInvestAdvice(ticker: String) {
        wizeProfileInteractor
            .ensureSignedIn()
            .withDefaults(schedulers)
            .compositeSubscribeSingle(onSuccess = { result ->
                val isSignedIn = result is SigninState.Idle
                if (isSignedIn) {
                    tickerInteractor
                        .getTickerRating(ticker, true)
                        .withDefaults(schedulers)
                        .compositeSubscribeSingle(onSuccess = { rating ->
                            viewState.showTickerRating(rating)
                        })
                } else {
                    viewState.showToast("Auth error!")
                }
            })
    }

    // An empty query hides suggestions instead of searching.
    fun searchInPage(textToFind: String) {
        if (textToFind.isNotEmpty()) {
            viewState.searchFor(textToFind)
        } else {
            viewState.hideSuggestions()
        }
    }

    open fun getBrowserMode(): BrowserMode = settingsInteractor.getBrowserMode()

    // Records the id, opens comments and starts observing the resource. For allowed urls in normal
    // mode, it sends the stopwatch now if the title is known, or else leaves it pending for
    // setPageTitle.
    @CallSuper
    protected open fun onResourceIdReceived(resourceId: String) {
        this.resourceId = resourceId

        viewState.openComments(resourceId)

        val isAllowed = UrlUtils.isWebUrl(currentUrl) && isAllowedUrl(currentUrl)

        observeAndDisposeResourceIfNeeded(resourceId)

        if (isAllowed && tabMode == 0) {
            if (pageTitle.isNotEmpty()) {
                sendStopWatch(resourceId, currentUrl, pageTitle)
            } else {
                pendingStopWatch = currentUrl to resourceId
            }
        }
    }

    // Non-web urls create no history and are never offered to other apps.
    fun onUrlLoaded(url: String, title: String?) {
        if (UrlUtils.isWebUrl(url)) {
            createBrowserHistory(url, title)
            emitLookupUrl(url)
        }
    }

    @CallSuper
    open fun onFullscreenChanged(isFullscreen: Boolean) {
        this.isFullscreen = isFullscreen
        if (isFullscreen) {
            viewState.setFullscreen(true)
        } else {
            viewState.setFullscreen(false)
        }
    }

    // changeUrl ignores an unchanged url, but loadCurrentUrl still loads it, so re-entering the
    // same url reloads the page.
    fun onUrlChangedByUser(url: String) {
        actionTracker.logAction("browser_url_changed_by_user")

        changeUrl(url)

        loadCurrentUrl()
    }

    // Also makes the running timer stop on its next emission, because startDownloadTimer disposes
    // itself when the progress view is hidden.
    fun onDownloadProgressClosed() {
        isDownloadProgressHidden = true
        viewState.hideDownloadProgress()
    }

    // Pushes the url into the debounced stream that attachView hands to handleUrlIntent.
    open fun emitLookupUrl(url: String) {
        onUrlReceivedObserver.onNext(url)
    }

    fun hideTabs() {
        viewState.hideTabs()
    }

    open fun onUserMentionClicked(userId: String) {
    }

    // The lite layout is chosen from the current browser mode each time this is called.
    fun showTabs() {
        viewState.showTabs(if (isLiteMode) TabLayout2.LiteTabLayout else TabLayout2.DefaultTabLayout)
    }

    open fun onProgressChanged(progress: Int, url: String) {
    }

    // Storage permission must be granted before the blob is written. The file is saved under the
    // current browsing mode, and success goes to DataSaveNotifier.
    fun onDataSaveRequested(filename: String, base64Data: String, mimeType: String) {
        permissionsInteractor
            .requestPermissionsWithDialog(
                permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                text = R.string.flat_social_url_viewer_download_permissions
            )
            .andThen(downloadFileInteractor.saveBlobFile(filename, base64Data, mimeType, tabMode))
            .withDefaults(schedulers)
            .compositeSubscribeSingle(onSuccess = DataSaveNotifier(viewState))
    }

    // The view takes forward first and back second, the reverse of this method's parameters.
    @CallSuper
    open fun onNavigationStateChanged(canGoBack: Boolean, canGoForward: Boolean) {
        this.canGoBack = canGoBack
        this.canGoForward = canGoForward
        viewState.setNavigationState(canGoForward, canGoBack)
    }

    fun onStuckAdClosed() {
        actionTracker.logAction("browser_stuck_ad_closed")

        viewState.hideAd()
    }

    open fun onLookupStarted() {
    }

    // Runs the changes scripts of the current page's patterns. Patterns from before the last page
    // start were cleared by startJsActions.
    fun onDomChanged() {
        jsActionPatterns
            .filter { pattern -> pattern.changes.isNotEmpty() }
            .toSingle()
            .withDefaults(schedulers)
            .compositeSubscribeSingle(onSuccess = { items ->
                items.forEach { pattern ->
                    viewState.evaluateScript(pattern.changes)
                }
            })
    }

    open fun onCommentClicked(link: String, commentId: String) {
    }

    fun openDownloadHistory() {
        router.navigateTo(DownloadHistoryScreen)
    }

    open fun onUserProfileClicked(userId: String) {
    }

    // Permission is requested first and the download is queued on the io scheduler. A permission
    // denial is only logged, while other errors go to the base error handling. Success clears
    // isDownloadProgressHidden so the progress view shows again.
    fun onDownloadRequested(fileData: DownloadFileData) {
        val downloadCompletable = permissionsInteractor
            .requestPermissionsWithDialog(
                permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                text = R.string.flat_social_url_viewer_download_permissions
            )
            .observeOn(schedulers.io())
            .andThen(downloadFileInteractor.downloadFile(fileData, tabMode))

        subscribeCompletable(
            downloadCompletable.withDefaults(schedulers),
            {
                isDownloadProgressHidden = false

                FdLog.debug("BrowserPresenter", "Downloaded file added to `save` in queue")
            },
            object : OnErrorConsumer() {
                override fun handleError(error: Throwable) {
                    if (error is PermissionsDeniedByUserException) {
                        FdLog.debug("BrowserPresenter", "User didn't allow permissions")
                    } else {
                        super.handleError(error)
                    }
                }
            }
        )
    }

    // Clears any pending stopwatch, then fetches the resource, creating one with the current title
    // if the fetch fails. A url already in lookupUrls is not fetched twice; the entry is removed
    // when the lookup ends, and lookup errors are ignored.
    @CallSuper
    open fun requestOrCreateResource() {
        val url = currentUrl
        val isValidUrl = UrlUtils.isWebUrl(url)

        pendingStopWatch = "" to ""

        if (isValidUrl) {
            if (!lookupUrls.contains(url)) {
                onLookupStarted()

                viewState.showLoading()

                lookupUrls.add(url)

                val single = resourcesInteractor
                    .fetchResourceByUrl(url)
                    .onErrorResumeNext(
                        resourcesInteractor.loadOrCreateResource(url, pageTitle, "", emptyList())
                    )
                    .withDefaults(schedulers)
                    .doAfterTerminate { lookupUrls.remove(url) }

                subscribeSingle(
                    single,
                    { resource ->
                        onResourceLoadedObserver.onNext(url to resource)
                        onResourceIdReceived(resource.id)
                    },
                    { }
                )
            } else {
                FdLog.debug("BrowserPresenter", "Lookup for $url in progress...")
            }
        }
    }

    // A null array tells the page the selection was cancelled. The callback is cleared so it is
    // answered only once.
    fun onFileChooserResult(files: Array<Uri>?) {
        filePathCallback?.onReceiveValue(files)
        filePathCallback = null
    }

    fun enableHistoryNavigation() {
        viewState.navigateHistory(true)
    }

    fun disableHistoryNavigation() {
        viewState.navigateHistory(false)
    }

    fun stopObservingKeyboardStatus() {
        keyboardStatusDisposable?.dispose()
        keyboardStatusDisposable = null
    }

    // A random tag ties the dialog's result to this request. Only the download action is handled
    // here, and invalid links open no menu.
    fun onHyperlinkClicked(link: String, userAgent: String, isImageLink: Boolean) {
        this.userAgent = userAgent
        if (URLUtil.isValidUrl(link)) {
            val linkMenuTag = UUID
                .randomUUID()
                .toString()

            screensInteractor
                .showScreen(linkMenuTag, LinkMenuDialogScreen(link, isImageLink, linkMenuTag, true, tabMode))
                .withDefaults(schedulers)
                .compositeSubscribeSingle(onSuccess = { result ->
                    if (result is LinkMenuAction.DownloadLink) {
                        onDownloadLinkOpened(result.link)
                    }
                })
        }
    }

    fun closeStuckBanner() {
        viewState.hideAd()
    }

    // Offline, it shows the error view instead of loading. The network change listener set in
    // onFirstViewAttach calls this again.
    fun loadCurrentUrl() {
        if (networkConnectivityInteractor.isNetworkConnected()) {
            viewState.showLoading()
            viewState.loadUrl(UrlUtils.toLoadableUrl(currentUrl))
        } else {
            viewState.showError()
        }
    }

    // isLoggingIn stays true for the whole flow and is reset after it ends. A non-Idle result maps
    // to an empty id, which skips navigation to the profile.
    fun onLogIn() {
        isLoggingIn = true

        val authTag = UUID
            .randomUUID()
            .toString()

        screensInteractor
            .showScreen(authTag, SigninBottomSheetScreen(authTag))
            .flatMap { result ->
                if (result is SigninState.Idle) {
                    profileInteractor.getUserId()
                } else {
                    "".toSingle()
                }
            }
            .withDefaults(schedulers)
            .doAfterTerminate {
                isLoggingIn = false
            }
            .compositeSubscribeSingle(onSuccess = { userId ->
                if (userId.isNotEmpty()) {
                    router.navigateTo(screensInteractor.getProfileScreen(userId))
                }
            })
    }

    // Runs on every attach, so the subscriptions released in detachView are created again here.
    override fun attachView(view: BrowserView) {
        super.attachView(view)

        updateAdBlockState(isAdBlockEnabled)

        // Urls are deduplicated and debounced by 100 ms, so a quick run of redirects hands only
        // the last url to handleUrlIntent, and only a url another installed app can open.
        onUrlReceivedObserver
            .distinctUntilChanged()
            .debounce(100L, TimeUnit.MILLISECONDS)
            .filter { url -> url.isNotEmpty() && webViewInteractor.canHandleUrl(url) }
            .withDefaults(schedulers)
            .compositeSubscribeObservable(onNext = ::handleUrlIntent)

        // Keeps the local counter in sync with the persisted count used by
        // observeStuckBannerIfAvailable.
        stuckBannerCountDisposable = settingsInteractor
            .observeResourceWatchedCount()
            .withDefaults(schedulers)
            .compositeSubscribeObservable(onNext = { count ->
                stuckBannerShownCount = count
            })

        // Re-emits the current url so subscribers see it after a re-attach.
        onChangeUrlObserver.onNext(currentUrl)

        // The resource is fetched again only when no live observation survived the detach.
        val disposable = resourceDisposable
        if (disposable == null || disposable.isDisposed) {
            requestOrCreateResource()
        }

        observeDownloadFilesProgress()

        downloadFileInteractor
            .observeDownloadComplete()
            .withDefaults(schedulers)
            .compositeSubscribeObservable(onNext = DownloadSuccessNotifier(viewState))

        // Restores fullscreen from the remembered flag after a re-attach.
        if (isFullscreen) {
            viewState.setFullscreen(true)
        }

        observeAuthToken()

        // Because lastTicker is kept, re-attaching on the same ticker url does not fetch the
        // rating again.
        showTickerRating()
    }

    // Back moves back in web history when possible and otherwise leaves through onBackPressed.
    // Forward always asks the view to go forward. Home scrolls the page to the top.
    fun onTabClicked(tabType: TabType) {
        if (tabType == TabType.BackTab) {
            if (canGoBack) {
                viewState.navigateHistory(false)
            } else {
                onBackPressed()
            }
        } else if (tabType == TabType.ForwardTab) {
            enableHistoryNavigation()
        } else if (tabType == TabType.HomeTab) {
            viewState.scrollToTop()
        }
    }

    // Opens the chat only when the user is signed in and a resource id exists. Otherwise it shows
    // a toast for whichever condition failed, checking sign-in first.
    fun onOpenAiChatClicked(promptRes: Int = 0) {
        wizeProfileInteractor
            .ensureSignedIn()
            .withDefaults(schedulers)
            .compositeSubscribeSingle(onSuccess = { result ->
                val isSignedIn = result is SigninState.Idle
                if (isSignedIn && resourceId.isNotEmpty()) {
                    router.navigateTo(AiSummaryChatDestination.create(resourceId, pageTitle, promptRes))
                } else if (!isSignedIn) {
                    viewState.showToast("Auth error!")
                } else if (resourceId.isEmpty()) {
                    viewState.showToast("Resource Id is empty")
                }
            })
    }

    fun checkUserMessage() {
        userMessageInteractor.showUrl(currentUrl)
    }

    // Opens each resolved file state, then hides the tabs.
    fun onOpenFileClicked(file: DownloadHistory) {
        downloadFileInteractor
            .getDownloadStates(listOf(file))
            .withDefaults(schedulers)
            .compositeSubscribeSingle(onSuccess = { fileStates ->
                fileStates.forEach { fileState ->
                    viewState.openDownloadedFile(fileState.file)
                }

                viewState.hideTabs()
            })
    }

    // Parses the JSON from the page into metadata and updates the web resource with it.
    fun onOpenGraphMetadataReceived(json: String) {
        openGraphInteractor
            .jsonToMetadata(json)
            .flatMapCompletable(resourcesInteractor::updateWebResource)
            .withDefaults(schedulers)
            .compositeSubscribeCompletable()
    }

    // Answers any pending file request with null and unregisters the network monitor before the
    // base teardown.
    override fun onDestroy() {
        adBlockInteractor.release()
        routerSubscription?.dispose()
        routerSubscription = null
        networkConnectivityInteractor.unregister()
        filePathCallback?.onReceiveValue(null)
        filePathCallback = null
        super.onDestroy()
    }

    // Empty when no tab id is held.
    protected fun getWebViewKey(): String =
        tabId
            ?.let { id -> webViewInteractor.tabKey(id) }
            .toStringOrEmpty()

    // The title is set first so that a pending stopwatch can be sent, then the finish scripts run.
    // The banner is observed only for allowed urls when loading is allowed and the feature is on.
    // The page-loaded event feeds the combined stream last.
    @CallSuper
    open fun onUrlLoadedWithTitle(url: String, title: String) {
        setPageTitle(title)

        runFinishJsActions()

        if (isAllowedUrl(url) && canLoadUrl() && isStuckBannerEnabled) {
            observeStuckBannerIfAvailable()
        } else {
            disposeStuckBanner()
        }

        onPageLoadedObserver.onNext(url)
    }

    // Runs once per presenter. It resolves the tab, registers for network changes, restores
    // ad-block subscriptions, and applies the browsing mode before the first load and resource
    // lookup.
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        createOrUpdateTab()

        networkConnectivityInteractor.register()
        // Each network change retries loading the current url, or shows the error view when still
        // offline.
        networkConnectivityInteractor.onNetworkChanged = {
            loadCurrentUrl()
        }

        adBlockInteractor.restoreDefaultSubscriptions()

        // The popup-blocking setting updates the interactor and the local flag, but does not
        // refresh the page.
        adBlockInteractor
            .observePopupBlocking()
            .withDefaults(schedulers)
            .compositeSubscribeObservable(onNext = { isEnabled ->
                adBlockInteractor.setAdBlockingEnabled(isEnabled)
                isAdBlockEnabled = isEnabled
            })

        setupBrowsingMode()

        // The bottom bar of the browser: back, forward, search, menu, tabs and home (lite: profile).
        showTabs()

        loadCurrentUrl()

        viewState.showUrl(currentUrl)

        requestOrCreateResource()

        // Emits only after both a page load and a resource load have happened, pairing the latest
        // of each. Empty metadata is dropped, and consecutive items with the same url are skipped,
        // so the script is injected once per url.
        Observable
            .combineLatest(
                onPageLoadedObserver,
                onResourceLoadedObserver,
                BiFunction<String, Pair<String, Resource>, ResourceMetadata> { pageUrl, (resourceUrl, resource) ->
                    ResourceMetadataFactory(pageUrl, resourceUrl to resource)
                }
            )
            .filter { metadata -> metadata != ResourceMetadata.empty }
            .distinctUntilChanged { previous, current -> previous.url == current.url }
            .withDefaults(schedulers)
            .compositeSubscribeObservable(onNext = ::onPageReadyForInject)
    }

    // When another app takes the url, the user message for that url is shown.
    open fun handleUrlIntent(url: String) {
        webViewInteractor
            .handleOpenAppIntent(url)
            .withDefaults(schedulers)
            .compositeSubscribeSingle(onSuccess = { isHandled ->
                if (isHandled) {
                    userMessageInteractor.showUrl(url)
                }
            })
    }

    // Readability is reset for each new page. In private mode the page's cookies are saved so
    // detachView can clear them later.
    @CallSuper
    open fun onPageStarted(url: String) {
        onReadabilitySelected(false)

        viewState.showUrl(url)

        startJsActions(url)

        if (tabMode == 1) {
            cookieInteractor.saveCookie(url)
        }
    }

    open fun isEmbeddedTab(): Boolean = false

    open fun onContentRendered() {
    }

    // The browsing mode is persisted, and the view is switched to or from private styling. Normal
    // mode also clears any saved cookies.
    @CallSuper
    protected open fun setupBrowsingMode() {
        settingsInteractor
            .setBrowserMode(tabMode)
            .withDefaults(schedulers)
            .compositeSubscribeCompletable()

        if (tabMode == 1) {
            viewState.setPrivateMode(true)
        } else {
            viewState.setPrivateMode(false)

            cookieInteractor.clearSavedCookies()
        }
    }

    open fun isKeyboardVisible(): Boolean = false

    fun showMenu() {
        viewState.showMenu()
    }

    open fun updateCommentsCount(commentsCount: Int) {
    }

    // Restarts the screen in the other mode through restartWithMode, which does nothing without a
    // tab id.
    protected fun togglePrivateMode() {
        restartWithMode(if (tabMode == 1) 0 else 1)
    }

    // Embedded tabs and screens without a tab id are not saved. Errors from the update are
    // swallowed.
    fun updateTab(url: String, title: String, pagePreview: Bitmap?) {
        if (!isEmbeddedTab()) {
            tabId?.let { id ->
                browserTabsInteractor
                    .getTabById(id)
                    .flatMapCompletable(UpdateTabWithPreview(pagePreview, this, title, url))
                    .withDefaults(schedulers)
                    .compositeSubscribeCompletableSafe({ })
            }
        }
    }

    fun exit() {
        router.exit()
    }

    fun onAiPromptClicked(promptRes: Int) {
        onOpenAiChatClicked(promptRes)
    }

    // closeReadability reads this flag to decide between closing reader view and showing the
    // search bar.
    @CallSuper
    open fun onReadabilitySelected(isSelected: Boolean) {
        isReadabilityEnabled = isSelected
    }

    companion object
}
