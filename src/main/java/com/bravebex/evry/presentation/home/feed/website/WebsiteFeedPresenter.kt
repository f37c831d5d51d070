/*
 * Runs one web page tab in the feed. It loads the tab's url once the view first attaches, and it
 * injects page scripts when a page starts, when the DOM changes and when a page finishes. It also
 * answers calls from the page's JavaScript bridge, such as follow requests and file choosing.
 * onResume, onPause, resetFollowState and onTabHidden drive tab activation and deactivation, which
 * wire the shared navigation panel and middle menu to this page's back, forward and scroll actions
 * and later remove that wiring; viewAttached keeps the two in step. A bottom stuck ad banner is
 * shown only for eligible urls, gated by remote config, the blocked-popup info layout and a
 * watched-count rhythm.
 */
package com.bravebex.evry.presentation.home.feed.website

import ads.AdType
import app.ads.AdProvider
import app.ads.AdProviderHolder
import app.analytics.ActionTracker
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.bravebex.evry.ai.wizeuser.WizeProfileInteractor
import com.bravebex.evry.extensions.getWebFeedStuckAdsShiftIndex
import com.bravebex.evry.extensions.isTickerRatingEnabled
import com.bravebex.evry.extensions.isWebFeedStuckBannerEnabled
import com.bravebex.evry.extensions.toSingle
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.adblock.AdBlockInteractor
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.offers.OfferId
import com.bravebex.evry.interactions.offers.OfferInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor
import com.bravebex.evry.interactions.social.widgets.WidgetId
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor
import com.bravebex.evry.interactions.users.profile.UserProfileInteractor
import com.bravebex.evry.model.data.Offer
import com.bravebex.evry.model.data.OfferWrapper
import com.bravebex.evry.model.data.State
import com.bravebex.evry.model.local.entity.InvestInstrument
import com.bravebex.evry.model.local.entity.TickerRating
import com.bravebex.evry.navigation.AiSummaryChatDestination
import com.bravebex.evry.navigation.InvestSolutionDestination
import com.bravebex.evry.navigation.LinkMenuDialogScreen
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.navigation.SigninBottomSheetScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.middlemenu.MiddleMenuInteractor
import com.bravebex.evry.presentation.navigation.flexible.NavigationPanelInteractor
import com.bravebex.evry.presentation.signin.SigninState
import com.bravebex.evry.presentation.sources.ai.tickers.model.TickerService
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.flat.utils.KeyboardStatus
import com.bravebex.flat.utils.UrlUtils
import com.bravebex.infrastructure.FdLog
import com.bravebex.evry.model.data.EMPTY_OFFER
import app.feed.JsActionPattern
import app.feed.toAdOfferData
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import panel.NavigationPanelState
import routing.Router
import app.core.scheduling.SchedulerProvider
import search.SearchEngineInteractor
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import kotlin.Pair

/**
 * url and widgetId must be assigned before onFirstViewAttach runs. The first is loaded and checked
 * there, and the second is read whenever a widget removal arrives. Reading either while unset
 * throws UninitializedPropertyAccessException.
 */
class WebsiteFeedPresenter(
    private val router: Router,
    private val tickerInteractor: TickerService,
    private val offerInteractor: OfferInteractor,
    private val widgetsInteractor: WidgetsInteractor,
    private val adBlockInteractor: AdBlockInteractor,
    private val screensInteractor: ScreensInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val resourceInteractor: ResourcesInteractor,
    private val middleMenuInteractor: MiddleMenuInteractor,
    private val wizeProfileInteractor: WizeProfileInteractor,
    private val userProfileInteractor: UserProfileInteractor,
    private val authBravebexInteractor: AuthBravebexInteractor,
    private val searchEngineInteractor: SearchEngineInteractor,
    private val navigationPanelInteractor: NavigationPanelInteractor,
    private val actionTracker: ActionTracker,
    private val schedulers: SchedulerProvider,
    private val remoteConfigFetcher: RemoteConfigFetcher,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<WebsiteView>(
    errorHandler
) {
    /**
     * These handles hold the per-tab subscriptions, so onTabInactive can dispose just those while
     * the presenter's other subscriptions stay alive until destruction.
     */
    private var tabActiveDisposable: Disposable? = null
    private var tabNavigationDisposable: Disposable? = null
    private var tabMenuDisposable: Disposable? = null
    private var keyboardStatusDisposable: Disposable? = null
    /**
     * This handle is replaced on each observeStuckBanner call so only one offer stream is live at
     * a time. detachView also disposes it.
     */
    private var stuckBannerDisposable: Disposable? = null

    /**
     * The last back and forward ability reported by the web view. onTabActive uses them to restore
     * the panel buttons, and back clicks are ignored while canGoBack is false.
     */
    private var canGoBack: Boolean = false
    private var canGoForward: Boolean = false
    /**
     * True between onResume and onPause or detachView. resetFollowState and onTabHidden do nothing
     * while it is false, so a paused tab is never reactivated or deactivated a second time.
     */
    private var viewAttached: Boolean = false
    /**
     * Blocks overlapping follow and unfollow requests. onUserFollowRequest sets it; it is cleared
     * on a profile fetch error, in the finally blocks of followUser and unfollowUser, and in
     * onDestroy.
     */
    private var followInProgress: Boolean = false
    /**
     * The web view callback waiting for a file choice. It is answered once, either by onFileChosen
     * or with null when a newer request replaces it.
     */
    private var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    /**
     * The ticker taken from url on the last activation. When the same ticker comes up again, the
     * rating is not fetched a second time.
     */
    private var lastTickerSymbol: String? = null

    /**
     * Remote config is read once, on first use. LazyThreadSafetyMode.NONE does no locking, so the
     * first access must not race across threads.
     */
    private val isStuckBannerEnabled by lazy(LazyThreadSafetyMode.NONE) {
        remoteConfigFetcher.isWebFeedStuckBannerEnabled()
    }

    /**
     * Fed by onBlockedPopupStateChanged and feeds only setPaddingNeeded. It has no seed value, so
     * no padding call happens until the first panel state arrives.
     */
    private val blockedPopupInfoLayoutSubject: BehaviorSubject<Boolean> =
        BehaviorSubject.create<Boolean>()
    /**
     * Seeded with false so that the combineLatest in onFirstViewAttach can emit as soon as the
     * watched count arrives. onBlockedPopupInfoLayoutChanged feeds it after that.
     */
    private val blockedPopupInfoLayoutBehavior: BehaviorSubject<Boolean> by lazy(LazyThreadSafetyMode.NONE) {
        BehaviorSubject.create<Boolean>().also { subject -> subject.onNext(false) }
    }
    /**
     * The script patterns for the current page, each with start, changes and finish scripts. It is
     * emptied at every page start and filled when getJsPatterns returns.
     */
    private var jsActionItems: List<JsActionPattern> = emptyList()
    /**
     * A random id, fixed for this presenter's lifetime, that names this tab in the navigation
     * panel's selected-tab and margin calls.
     */
    private val navigationKeepId by lazy { UUID.randomUUID().toString().hashCode() }

    /**
     * The tab's address. onFirstViewAttach loads it, and the ticker, roic and summary checks also
     * read it.
     */
    lateinit var url: String
    lateinit var widgetId: String
    private var title: String = ""

    /**
     * A logged-out user first gets a sign-in sheet keyed by a fresh UUID, and the summary opens
     * only if the sheet returns SigninState.Idle; any other result drops the request. A logged-in
     * user goes straight to the summary.
     */
    fun onOpenSummaryClicked(url: String, promptRes: Int = 0) {
        if (!authBravebexInteractor.isLoggedIn()) {
            val requestKey = UUID.randomUUID().toString()
            compositeSubscribeSingle(
                screensInteractor
                    .showScreen(requestKey, SigninBottomSheetScreen(requestKey))
                    .withDefaults(schedulers),
                { result ->
                    if (result is SigninState.Idle) {
                        showAiSummaryChat(url, promptRes)
                    }
                }
            )
        } else {
            showAiSummaryChat(url, promptRes)
        }
    }

    fun onPageLoaded(url: String) {
        // On page finish, each pattern's non-empty finish script runs.
        executeLoadedScripts()
    }

    fun onPageStarted(url: String) {
        // Each new page starts with the info layout hidden before that page's scripts are set up.
        viewState.hideBlockedPopupInfoLayout()
        startJsActions(url)
    }

    fun openSummaryWithPrompt(url: String, promptRes: Int) {
        onOpenSummaryClicked(url, promptRes)
    }

    fun onSelectedChanged(isSelected: Boolean) {
    }

    fun onFaviconReceived(icon: Bitmap) {
    }

    fun setTitle(title: String) {
        this.title = title
    }

    fun showLoadingIndicator() {
        // The only visible effect is a scroll to the top.
        viewState.scrollToTop()
    }

    fun onScrollDirectionChanged(isDirectUp: Boolean) {
        if (isDirectUp) {
            viewState.showToolbar()
        } else {
            viewState.hideToolbar()
        }
    }

    fun onResume(isResumed: Boolean) {
        // Marks the tab attached and reactivates it. The web view itself is resumed only when
        // isResumed is true.
        viewAttached = true
        onTabActive()

        if (isResumed) {
            viewState.resumeWebView()
        }
    }

    fun openFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams
    ) {
        // The earlier request is answered with null so the web view is not left waiting on it.
        fileChooserCallback?.onReceiveValue(null)
        fileChooserCallback = filePathCallback

        val isMultiSelect = fileChooserParams.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE
        val intent = fileChooserParams.createIntent()
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, isMultiSelect)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_MIME_TYPES, fileChooserParams.acceptTypes)
        viewState.openFileChooser(intent, fileChooserParams.acceptTypes.toList())
    }

    /**
     * First makes sure the user is signed in, then fetches the ticker's rating, which carries the
     * resource id for the invest screen. A missing resource id or a sign-in result other than Idle
     * only shows a toast.
     */
    fun onShowInvestAdvice(ticker: String) {
        compositeSubscribeSingle(
            wizeProfileInteractor
                .ensureSignedIn()
                .withDefaults(schedulers),
            { result ->
                if (result is SigninState.Idle) {
                    compositeSubscribeSingle(
                        tickerInteractor
                            .getTickerRating(ticker, true)
                            .withDefaults(schedulers),
                        { tickerRating ->
                            val resourceId = tickerRating.resourceId
                            if (resourceId != null) {
                                router.navigateTo(InvestSolutionDestination(ticker, resourceId))
                            } else {
                                viewState.showToast("Resource is empty!")
                            }
                        }
                    )
                } else {
                    viewState.showToast("Auth error!")
                }
            }
        )
    }

    /**
     * Reruns tab activation, but only while the view is attached.
     */
    fun resetFollowState() {
        if (viewAttached) {
            onTabActive()
        }
    }

    fun onTabHidden() {
        if (viewAttached) {
            onTabInactive()
        }
    }

    fun onPause() {
        viewAttached = false
        onTabInactive()
    }

    /**
     * Reached from the page through the injected __fd_userToFollow bridge. If the profile relation
     * is followed_by_me or friend, the user is unfollowed; any other relation, or null, means
     * follow. A request that arrives while another is in progress is dropped without notice.
     */
    fun onUserFollowRequest(userId: String) {
        if (authBravebexInteractor.isLoggedIn()) {
            if (!followInProgress) {
                followInProgress = true
                val profileSingle = userProfileInteractor
                    .getUserProfile(userId)
                    .withDefaults(schedulers)
                    .doOnError { followInProgress = false }
                compositeSubscribeSingle(
                    profileSingle,
                    { userProfile ->
                        when (userProfile.relation?.relation) {
                            "followed_by_me", "friend" -> unfollowUser(userId, userProfile.displayName)
                            else -> followUser(userId, userProfile.displayName)
                        }
                    }
                )
            }
        } else {
            // A logged-out user is sent to sign-in. The empty Completable only runs the navigation
            // through the default schedulers.
            compositeSubscribeCompletable(
                Completable
                    .complete()
                    .withDefaults(schedulers),
                {
                    router.navigateTo(SigninBottomSheetScreen())
                }
            )
        }
    }

    fun onWebViewProgress(webView: WebView) {
        // The bridge is injected only once loading reaches 100 on a special url. Each window
        // object forwards success to a chrome_extension method and sends err.message to
        // ogResultFailed. If progress reports 100 again, the same objects are simply reassigned.
        if (webView.progress == 100 && UrlUtils.isSpecialUrl(webView.url)) {
            viewState.evaluateScript(
                "function _____fd_injectProfile(){" +
                        "window.__fd_userToFollow={" +
                        "success:function(obj){" +
                        "chrome_extension.onUserFollowRequest(obj.userId);},error:function(err){" +
                        "chrome_extension.ogResultFailed(err.message);}};" +
                        "window.__fd_editProfile={" +
                        "success:function(obj){chrome_extension.onEditProfileRequest();},error:function(err){" +
                        "chrome_extension.ogResultFailed(err.message);}};" +
                        "window.__open_resource={" +
                        "success:function(obj){chrome_extension.onOpenResource(obj.url, obj.commentId);},error:function(err){" +
                        "chrome_extension.ogResultFailed(err.message);}};" +
                        "window.__open_my_circle={" +
                        "success:function(tabName,profileId){chrome_extension.onOpenCircle(tabName,profileId);},error:function(err){" +
                        "chrome_extension.ogResultFailed(err.message);}};" +
                        "window.__current_page_link={" +
                        "success:function(link){chrome_extension.onCopyProfileLink(link);},error:function(err){" +
                        "chrome_extension.ogResultFailed(err.message);}};" +
                        "window.__open_user_chat={" +
                        "success:function(profileUserId){chrome_extension.onOpenChat(profileUserId);},error:function(err){" +
                        "chrome_extension.ogResultFailed(err.message);}};" +
                        "window.__open_image={" +
                        "success:function(link,title){chrome_extension.onOpenImage(link,title);},error:function(err){" +
                        "chrome_extension.ogResultFailed(err.message);}};" +
                        "window.__log_in={" +
                        "success:function(){chrome_extension.onLogIn();},error:function(err){" +
                        "chrome_extension.ogResultFailed(err.message);}};" +
                        "window.__log_out={" +
                        "success:function(){chrome_extension.onLogOut();},error:function(err){" +
                        "chrome_extension.ogResultFailed(err.message);}};" +
                        "window.__bio_updated={" +
                        "success:function(){chrome_extension.onBioUpdated();},error:function(err){" +
                        "chrome_extension.ogResultFailed(err.message);}};" +
                        "window.__social_networks_updated={" +
                        "success:function(){chrome_extension.onSocialNetworksUpdated();},error:function(err){" +
                        "chrome_extension.ogResultFailed(err.message);}};" +
                        "};_____fd_injectProfile();"
            )

        }
    }

    /**
     * The flags are cached for later reactivation and pushed to the panel at once.
     */
    fun onWebNavigationStateChanged(webViewCanGoBack: Boolean, webViewCanGoForward: Boolean) {
        canGoBack = webViewCanGoBack
        canGoForward = webViewCanGoForward

        navigationPanelInteractor.setForwardEnabled(webViewCanGoForward)
        navigationPanelInteractor.setBackEnabled(webViewCanGoBack)
    }

    fun onBlockedPopupStateChanged(state: NavigationPanelState) {
        // Only ShownPanelState counts as shown; every other state sends false.
        blockedPopupInfoLayoutSubject.onNext(state == NavigationPanelState.ShownPanelState)
    }

    /**
     * Stops the stuck banner stream so a later attach does not leave two streams running.
     */
    override fun detachView(view: WebsiteView) {
        viewAttached = false
        stuckBannerDisposable?.dispose()
        stuckBannerDisposable = null
        super.detachView(view)
    }

    fun observeKeyboardStatus(keyboardStatus: Observable<KeyboardStatus>) {
        // OPENED allows the popup and CLOSED hides it; other statuses are ignored. The handle is
        // kept so that disposeKeyboardStatus or tab deactivation can cancel it.
        keyboardStatusDisposable = compositeSubscribeObservable(
            keyboardStatus,
            { status ->
                when (status) {
                    KeyboardStatus.OPENED -> viewState.setAllowPopupVisible(true)
                    KeyboardStatus.CLOSED -> viewState.setAllowPopupVisible(false)
                    else -> {}
                }
            }
        )
    }

    fun onBlockedPopupInfoLayoutChanged(isAllowed: Boolean) {
        blockedPopupInfoLayoutBehavior.onNext(isAllowed)
    }

    override fun onDestroy() {
        // Pairs with adBlockInteractor.refreshSubscriptions() in onFirstViewAttach.
        adBlockInteractor.release()
        // Also clears followInProgress, in case a follow request was still running.
        disposeTabSubscriptions()
        followInProgress = false
        super.onDestroy()
    }

    fun onStuckAdClosed() {
        actionTracker.logAction("web_feed_stuck_ad_closed")
        viewState.hideStuckBanner()
    }

    /**
     * Shows the AI assistant, starts watching widget removals and refreshes ad-block
     * subscriptions. The url is loaded only when popup-blocking state arrives, and again on every
     * later emission, so changing that setting reloads the page.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setAiAssistantVisible(true)
        observeRemovingWidgets()
        adBlockInteractor.refreshSubscriptions()
        compositeSubscribeObservable(
            adBlockInteractor
                .observePopupBlocking()
                .withDefaults(schedulers),
            { isEnabled ->
                adBlockInteractor.setAdBlockEnabled(isEnabled)
                viewState.loadUrl(url)
            }
        )

        // The stuck banner path needs remote config enabled and an eligible url. Otherwise the
        // info layout simply follows the behavior subject, shown on true and hidden on false.
        if (isStuckBannerEnabled && isAdBlockAllowed(url)) {
            compositeSubscribeSingle(
                adBlockInteractor
                    .getAdsFreeDomainResult(url)
                    .withDefaults(schedulers),
                { adsFreeDomainResult ->
                    if (adsFreeDomainResult.bottomBlockVisible) {
                        compositeSubscribeObservable(
                            Observable
                                .combineLatest(
                                    blockedPopupInfoLayoutBehavior.distinctUntilChanged(),
                                    settingsInteractor.observeWebFeedWatchedCount(),
                                    BiFunction<Boolean, Int, Pair<Boolean, Int>> { isBlockedPopupInfoLayoutVisible, count ->
                                        Pair(isBlockedPopupInfoLayoutVisible, count)
                                    }
                                )
                                .withDefaults(schedulers),
                            { (blockedPopupInfoLayoutVisible, webFeedWatchedCount) ->
                                if (!blockedPopupInfoLayoutVisible) {
                                    maybeShowStuckBanner(webFeedWatchedCount)
                                } else {
                                    viewState.hideStuckBanner()
                                    viewState.showBlockedPopupInfoLayout()
                                }
                            }
                        )
                    }
                }
            )
        } else {
            compositeSubscribeObservable(
                blockedPopupInfoLayoutBehavior
                    .distinctUntilChanged()
                    .withDefaults(schedulers),
                { blockedPopupInfoLayoutVisible ->
                    if (blockedPopupInfoLayoutVisible) {
                        viewState.showBlockedPopupInfoLayout()
                    } else {
                        viewState.hideBlockedPopupInfoLayout()
                    }
                }
            )
        }

        // Padding follows the panel-driven subject, and repeated values are skipped.
        compositeSubscribeObservable(
            blockedPopupInfoLayoutSubject
                .distinctUntilChanged()
                .withDefaults(schedulers),
            viewState::setPaddingNeeded
        )
    }

    /**
     * Reruns each pattern's non-empty changes script after a DOM change. The roic script runs
     * after each one, so a page with two such items starts two timer chains.
     */
    fun onDomChanged() {
        compositeSubscribeSingle(
            jsActionItems
                .filter { it.changes.isNotEmpty() }
                .toSingle()
                .withDefaults(schedulers),
            { items ->
                for (item in items) {
                    viewState.evaluateScript(item.changes)
                    onExecuteRoicScript()
                }
            }
        )
    }

    /**
     * A null array passes through to the web view as a cancel. The callback is then cleared, so a
     * second call delivers nothing.
     */
    fun onFileChosen(files: Array<Uri>?) {
        fileChooserCallback?.onReceiveValue(files)
        fileChooserCallback = null
    }

    fun disposeKeyboardStatus() {
        keyboardStatusDisposable?.dispose()
        keyboardStatusDisposable = null
    }

    /**
     * Opens the link menu dialog for the link; the dialog's result is not used here.
     */
    fun openLink(link: String, userAgent: String, isImageLink: Boolean) {
        compositeSubscribeSingle(
            screensInteractor
                .showScreen("", LinkMenuDialogScreen(link, isImageLink, "", false, 0))
                .withDefaults(schedulers)
        )
    }

    fun onPopupDismissed() {
        viewState.hideStuckBanner()
    }

    fun navigateToDefaultScreen() {
        router.navigateTo(SigninBottomSheetScreen())
    }

    /**
     * Refreshes the ticker rating, marks this tab selected, restores the panel buttons from the
     * cached flags and then subscribes to panel and menu clicks. Back clicks do nothing unless
     * canGoBack is true, but forward clicks are not checked here.
     */
    private fun onTabActive() {
        showTickerRating()
        navigationPanelInteractor.setSelectedTab(navigationKeepId)
        navigationPanelInteractor.setDefaultLayout()
        navigationPanelInteractor.setForwardEnabled(canGoForward)
        navigationPanelInteractor.setBackEnabled(canGoBack)
        tabActiveDisposable = compositeSubscribeObservable(
            navigationPanelInteractor
                .observeBackClicks()
                .withDefaults(schedulers),
            {
                if (canGoBack) {
                    viewState.goBack()
                }
            }
        )
        tabNavigationDisposable = compositeSubscribeObservable(
            navigationPanelInteractor
                .observeForwardClicks()
                .withDefaults(schedulers),
            {
                viewState.goForward()
            }
        )
        tabMenuDisposable = compositeSubscribeObservable(
            middleMenuInteractor
                .observeTypeClicks()
                .withDefaults(schedulers),
            {
                viewState.scrollToTop()
            }
        )
        middleMenuInteractor.setShareState(true)
    }

    /**
     * Disables back but leaves forward as it was, then disposes every per-tab subscription,
     * including the keyboard one.
     */
    private fun onTabInactive() {
        viewState.onTabDeactivated()
        middleMenuInteractor.setShareState(false)
        navigationPanelInteractor.showMarginIfSelected(navigationKeepId)
        navigationPanelInteractor.setCompactLayout()
        navigationPanelInteractor.setBackEnabled(false)
        disposeTabSubscriptions()
    }

    /**
     * Runs pause teardown first when the view is attached, so the panel and menu are released
     * before the view is detached.
     */
    private fun onWidgetRemoved() {
        if (viewAttached) {
            onPause()
        }
        detachView(viewState)
    }

    private fun disposeTabSubscriptions() {
        tabActiveDisposable?.dispose()
        tabActiveDisposable = null
        tabNavigationDisposable?.dispose()
        tabNavigationDisposable = null
        tabMenuDisposable?.dispose()
        tabMenuDisposable = null
        keyboardStatusDisposable?.dispose()
        keyboardStatusDisposable = null
    }

    /**
     * Runs only the finish scripts of patterns loaded so far. If getJsPatterns has not returned
     * yet, nothing runs.
     */
    private fun executeLoadedScripts() {
        jsActionItems
            .filter { it.finish.isNotEmpty() }
            .forEach { item ->
                viewState.evaluateScript(item.finish)
            }
    }

    /**
     * For example, a first activation on a url with ticker X fetches its rating, and a fetch error
     * shows the empty rating. A later activation with X again makes no call and leaves the old
     * rating. A url with no ticker shows the empty rating. lastTickerSymbol is updated before the
     * fetch returns.
     */
    private fun showTickerRating() {
        if (isTickerRatingEnabled()) {
            val tickerSymbol = InvestInstrument.extractTicker(url)
            if (tickerSymbol != null && tickerSymbol != lastTickerSymbol) {
                compositeSubscribeSingle(
                    tickerInteractor
                        .getTickerRating(tickerSymbol, true)
                        .withDefaults(schedulers),
                    { tickerInfo ->
                        viewState.showTickerRating(tickerInfo)
                    },
                    {
                        viewState.showTickerRating(TickerRating.emptyRating)
                    }
                )
            } else if (tickerSymbol == null) {
                viewState.showTickerRating(TickerRating.emptyRating)
            }
            lastTickerSymbol = tickerSymbol
        } else {
            viewState.showTickerRating(TickerRating.emptyRating)
        }
    }

    /**
     * Injects the ad-block DOM observer and the roic cleanup first. The old patterns are then
     * emptied so DOM changes or a page finish during the fetch do not run the previous page's
     * scripts; the new start scripts run once the patterns arrive.
     */
    private fun startJsActions(url: String) {
        viewState.evaluateScript(adBlockInteractor.getDomObserverScript())
        onExecuteRoicScript()
        jsActionItems = emptyList()
        compositeSubscribeSingle(
            adBlockInteractor
                .getJsPatterns(url)
                .withDefaults(schedulers),
            { items ->
                jsActionItems = items
                items
                    .filter { it.start.isNotEmpty() }
                    .forEach { item ->
                        viewState.evaluateScript(item.start)
                    }
            }
        )
    }

    /**
     * Runs in the presenter's coroutine scope, with the fetch on Dispatchers.IO. On success the
     * title updates and the page is told the result through window.__subscribe_result('follow'). A
     * failure state or a thrown error goes to defaultErrorHandler, and the flag is cleared in
     * every case.
     */
    private fun followUser(userId: String, displayName: String) {
        launch {
            try {
                when (val result = withContext(Dispatchers.IO) { userProfileInteractor.fetchUserSummaryState(userId) }) {
                    is State.Success -> {
                        viewState.setTitle(displayName)
                        viewState.evaluateScript("window.__subscribe_result('follow')")
                    }

                    is State.Failure -> defaultErrorHandler(result.exception)
                }
            } catch (e: Throwable) {
                defaultErrorHandler(e)
            } finally {
                followInProgress = false
            }
        }
    }

    /**
     * Mirrors followUser: on success it updates the display name and reports 'unfollow' to the
     * page. The flag is cleared in every case.
     */
    private fun unfollowUser(userId: String, displayName: String) {
        launch {
            try {
                when (val result = withContext(Dispatchers.IO) { userProfileInteractor.fetchUserNameState(userId) }) {
                    is State.Success -> {
                        viewState.setDisplayName(displayName)
                        viewState.evaluateScript("window.__subscribe_result('unfollow')")
                    }

                    is State.Failure -> defaultErrorHandler(result.exception)
                }
            } catch (e: Throwable) {
                defaultErrorHandler(e)
            } finally {
                followInProgress = false
            }
        }
    }

    private fun isCurrentUrlWeb(): Boolean {
        return UrlUtils.isWebUrl(url)
    }

    private fun isTickerRatingEnabled(): Boolean {
        return remoteConfigFetcher.isTickerRatingEnabled()
    }

    /**
     * Every condition must hold. The blacklist and engine checks use != true, so a null answer
     * counts as not blacklisted. A url that needs authorization passes only if it is also special.
     */
    private fun isAdBlockAllowed(url: String): Boolean {
        return UrlUtils.isWebUrl(url) &&
                searchEngineInteractor.isBlacklisted(url) != true &&
                searchEngineInteractor.matchesEngineHost(url) != true &&
                !UrlUtils.isFileUrl(url) &&
                (!UrlUtils.isAuthorizationRequired(url) || UrlUtils.isSpecialUrl(url)) &&
                !UrlUtils.isVideoUrl(url) &&
                !UrlUtils.isAdBlockExcludedUrl(url)
    }

    /**
     * The web check reads the tab's url field, while the resource is fetched by the argument. If
     * the first fetch fails, loadResourceByUrlWithFallback supplies the resource; on a non-web tab
     * nothing happens.
     */
    private fun showAiSummaryChat(url: String, promptRes: Int) {
        if (isCurrentUrlWeb()) {
            val resourceSingle = resourceInteractor
                .fetchResourceByUrl(url)
                .onErrorResumeNext(resourceInteractor.loadResourceByUrlWithFallback(url))
            compositeSubscribeSingle(
                resourceSingle.withDefaults(schedulers),
                { resource ->
                    router.navigateTo(
                        AiSummaryChatDestination.create(
                            resource.id,
                            resource.title.toStringOrEmpty(),
                            promptRes
                        )
                    )
                }
            )
        }
    }

    /**
     * For example, with a shift index of 3, watched counts 0, 3 and 6 start the banner stream,
     * while 1, 2 and 4 hide the banner.
     */
    private fun maybeShowStuckBanner(webFeedWatchedCount: Int) {
        if (webFeedWatchedCount % remoteConfigFetcher.getWebFeedStuckAdsShiftIndex() == 0) {
            observeStuckBanner()
        } else {
            viewState.hideStuckBanner()
        }
    }

    /**
     * Only WidgetIdSecondary actions are considered, and only one whose id equals widgetId tears
     * this tab down.
     */
    private fun observeRemovingWidgets() {
        compositeSubscribeObservable(
            widgetsInteractor
                .observeActions()
                .filter { widgetAction -> widgetAction is WidgetId.WidgetIdSecondary }
                .withDefaults(schedulers),
            { widgetAction ->
                if (widgetId == widgetAction.id) {
                    onWidgetRemoved()
                }
            }
        )
    }

    private fun observeStuckBanner() {
        stuckBannerDisposable?.dispose()
        // A stream error is replaced by an empty offer wrapper, so the banner is hidden and the
        // stream then ends.
        stuckBannerDisposable = compositeSubscribeObservable(
            offerInteractor
                .observeActiveOffer(OfferId.WebFeedBannerStuckOffer.offerId)
                .onErrorReturn { OfferWrapper(EMPTY_OFFER) }
                .withDefaults(schedulers),
            { wrapper ->
                val offer = wrapper.offer
                // A null or EMPTY_OFFER offer hides the banner; otherwise the offer is shown with
                // its data's unitId replaced.
                if (offer != null && offer != EMPTY_OFFER) {
                    showStuckBannerOffer(
                        offer.copy(
                            data = offer.data?.copy(
                                unitId = "YOUR_AD_UNIT_ID"
                            )
                        )
                    )
                } else {
                    viewState.hideStuckBanner()
                }
            },
            { error ->
                FdLog.debugWithThrowable("WebsiteFeedPresenter", "Can't observe stuck banner offers", error)
            }
        )
    }

    /**
     * Wraps the offer as a MaxBannerSmallAd provider before checking it against EMPTY_OFFER.
     */
    private fun showStuckBannerOffer(bannerOffer: Offer) {
        val adProvider = AdProviderHolder(
            config = AdProvider(
                providerType = AdType.MaxBannerSmallAd,
                adOfferData = bannerOffer.toAdOfferData()
            )
        )
        if (bannerOffer != EMPTY_OFFER) {
            viewState.showAdStuckBanner(adProvider, "YOUR_AD_UNIT_ID")
        } else {
            viewState.hideStuckBanner()
        }
    }

    // Strips header, footer and overlay widgets from roic.ai quote pages, right away and again after a delay.
    private fun onExecuteRoicScript() {
        // startWith gives an immediate run before each 5 s timer, and repeat(3) resubscribes the
        // whole sequence. The script therefore runs at about 0, 5, 5, 10, 10 and 15 seconds, six
        // times in all.
        if (url.contains("roic.ai/quote/")) {
            compositeSubscribeObservable(
                Observable.timer(5000L, TimeUnit.MILLISECONDS)
                    .startWith(0L)
                    .repeat(3L)
                    .withDefaults(schedulers),
                {
                    viewState.evaluateScript(
                        "\n    (function() { \n        var header = document.getElementsByTagName('header')[0];\n        if (header) { \n            header.parentNode.removeChild(header); \n        }\n        \n        var footer = document.getElementsByTagName('footer')[0];\n        if (footer) { \n            footer.parentNode.removeChild(footer); \n        }\n        \n        const elements = document.getElementsByClassName('scrollbar-custom flex flex-nowrap overflow-x-auto whitespace-nowrap');\n        Array.from(elements).forEach(element => {\n            element.style.visibility = 'hidden';\n            element.remove();\n        });\n   \n        const feedbackElements = document.getElementsByClassName('fb-feedback-widget-feedback-button-container');\n        Array.from(feedbackElements).forEach(element => {\n            element.style.visibility = 'hidden';\n            element.remove();\n        });\n        \n        const button = document.getElementsByClassName('cc-1kgzy');\n        Array.from(button).forEach(element => {\n             element.style.visibility = 'hidden';\n             element.remove();\n        });\n    })()\n"
                    )
                }
            )
        }
    }

    companion object
}
