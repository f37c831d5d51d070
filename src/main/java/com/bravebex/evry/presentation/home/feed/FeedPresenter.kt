/*
 * Presents a paged feed of resources for one widget source and mixes native ads into it. Setting
 * sourceId clears state and fetches the widget. The widget's source then triggers the first-page
 * load through the source setter. That load shows cached items, fetches the first page and
 * rebuilds the items through the feed item provider. loadMore fetches later pages, and the page,
 * loading and refreshing fields decide whether a load may start. Ad offers combined with mediation
 * initialization set adsAvailable, whose setter passes the flag to the provider and re-renders the
 * feed. Tab visibility controls a subscription to middle-menu close events, each of which reloads
 * the feed.
 */
package com.bravebex.evry.presentation.home.feed

import routing.Router
import androidx.annotation.CallSuper
import androidx.core.os.bundleOf
import app.analytics.ActionTracker
import app.core.scheduling.SchedulerProvider
import app.feed.FeedItem
import app.feed.Resource
import app.feed.providers.FeedItemProviderFactory
import com.bravebex.evry.ai.wizeuser.WizeProfileInteractor
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.billing.BillingInteractor
import com.bravebex.evry.interactions.offers.OfferId
import com.bravebex.evry.interactions.offers.OfferInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor
import com.bravebex.evry.interactions.social.sources.SourceInteractor
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor
import com.bravebex.evry.interactions.social.widgets.feed.providers.DefaultFeedItemProvider
import com.bravebex.evry.interactions.social.widgets.feed.providers.FeedItemProvider
import com.bravebex.evry.model.data.FeedDeck
import com.bravebex.evry.model.data.Offer
import com.bravebex.evry.model.data.OfferWrapper
import com.bravebex.evry.model.data.WidgetFeed
import com.bravebex.evry.model.data.source.Source
import com.bravebex.evry.navigation.AiSubscriptionTutorialDestination
import com.bravebex.evry.navigation.AiSummaryChatDestination
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.navigation.SigninBottomSheetScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.home.feed.foryou.expandablelayout.ConstraintSetState
import com.bravebex.evry.presentation.middlemenu.MiddleMenuInteractor
import com.bravebex.evry.presentation.signin.SigninState
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.infrastructure.FdLog
import com.bravebex.money.model.AdActionType
import ads.NativeAdWrapper
import mediation.AdsMediationInteractor
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import useractivity.OfferActivityTracker

open class FeedPresenter(
    protected val router: Router,
    private val billingInteractor: BillingInteractor,
    private val wizeProfileInteractor: WizeProfileInteractor,
    protected val screensInteractor: ScreensInteractor,
    protected open val adsMediationInteractor: AdsMediationInteractor,
    private val userActivitiesInteractor: OfferActivityTracker,
    private val widgetsInteractor: WidgetsInteractor,
    protected val sourceInteractor: SourceInteractor,
    protected val offerInteractor: OfferInteractor,
    protected open val resourcesInteractor: ResourcesInteractor,
    protected val actionTracker: ActionTracker,
    private val authInteractor: AuthBravebexInteractor,
    private val middleMenuInteractor: MiddleMenuInteractor,
    private val settingsInteractor: SettingsInteractor,
    protected val remoteConfigFetcher: RemoteConfigFetcher,
    protected val providerFactory: FeedItemProviderFactory,
    protected val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler,
) : BaseMoxyPresenter<FeedView>(errorHandler) {
    /**
     * Count of pages loaded: 0 until the first request succeeds, then set to 1 and incremented by
     * loadMore, which does nothing while it is 0.
     */
    protected var page: Int = 0
    /**
     * Written only when refreshSourceResources completes without error: true after a cached
     * render, false after a fresh one; while true, loadMore reloads the first page instead of
     * paging.
     */
    protected var refreshing: Boolean = false
    /**
     * Blocks overlapping loads; each load sets it before subscribing and clears it in
     * doAfterTerminate, on success or error.
     */
    protected var loading: Boolean = false
    /**
     * The setter acts only on an actual change, so repeated offer emissions with the same
     * availability cause no re-render.
     */
    protected var adsAvailable: Boolean = false
        set(isAdsAvailable) {
            if (field != isAdsAvailable) {
                field = isAdsAvailable
                val feedItemProvider = feedItemProvider
                if (feedItemProvider is DefaultFeedItemProvider) {
                    val resetResources = refreshing
                    val sourceId = source?.id
                    // With refreshing true and pageSize 30 the feed re-renders from cache with
                    // limit 30; otherwise it re-renders with limit 0 and isFromCache false.
                    val resetOffset = if (resetResources) pageSize else 0
                    feedItemProvider.adsEnabled = isAdsAvailable
                    // Skipped during a load because every load ends with its own
                    // refreshSourceResources call, which already reads the new adsEnabled value.
                    if (!loading && !sourceId.isNullOrEmpty()) {
                        compositeSubscribeCompletable(refreshSourceResources(sourceId, resetOffset, resetResources).withDefaults(schedulers))
                    }
                }
            }
        }
    /**
     * A change to a non-null source starts a first request with cache prefill; setting null, as
     * resetState does, triggers nothing.
     */
    protected var source: Source? = null
        set(source) {
            if (field != source) {
                field = source
                if (source != null) {
                    requestResources(true)
                }
            }
        }
    /**
     * Last widget from requestSource; its isTrending decides the openedFromTrending flag when a
     * resource is clicked.
     */
    private var currentAd: FeedDeck? = null

    var sourceId: String = ""
        set(sourceId) {
            if (field != sourceId) {
                field = sourceId
                // resetState runs first so that source becomes null; the source found next then
                // always differs and triggers requestResources, even if it equals the old one.
                resetState()
                requestSource()
            }
        }
    private var tabActive: Boolean = false
    /**
     * Kept apart so that hiding the tab can dispose only this subscription, leaving the other
     * subscriptions running.
     */
    private var tabSubscription: Disposable? = null
    private val adPlacementId = "YOUR_AD_UNIT_ID"
    /**
     * LazyThreadSafetyMode.NONE does no locking, so the first access must not race across threads;
     * subclasses choose the provider by overriding createFeedItemProvider.
     */
    protected val feedItemProvider: FeedItemProvider by lazy(LazyThreadSafetyMode.NONE) {
        createFeedItemProvider()
    }
    /**
     * Serves as both the network page size and the item limit for the cached render.
     */
    var pageSize: Int = FeedPresenter.PAGE_SIZE
    /**
     * The value written into the offer's profileId in initAdsMediation; subclasses may override
     * it.
     */
    protected open val adPlacementIdValue: String
        protected get() = adPlacementId

    /**
     * Each emitted mode sets the provider's isVisible to its isSocialLimited value; providers
     * other than DefaultFeedItemProvider are left untouched.
     */
    private fun observeSocialLimited() {
        val socialLimitedObservable = settingsInteractor.observeModeSetting()
            .map { mode -> mode.isSocialLimited }
            .withDefaults(schedulers)
        compositeSubscribeObservable(socialLimitedObservable, { socialLimited: Boolean ->
            val provider = feedItemProvider as? DefaultFeedItemProvider
            provider?.isVisible = socialLimited
        })
    }

    private fun onAdsLoaded(nativeAdWrappers: List<NativeAdWrapper>) {
        viewState.addItems(nativeAdWrappers)
    }

    open fun onConstraintSetStateChanged(activeState: ConstraintSetState, isForced: Boolean = false) {}

    /**
     * Every close event from the middle menu reruns onTabActive, so the feed reloads each time;
     * the menu is also told refreshing is on.
     */
    private fun subscribeToTabActive() {
        tabSubscription = compositeSubscribeObservable(middleMenuInteractor.observeCloseEvents()
            .withDefaults(schedulers), { onTabActive() })
        middleMenuInteractor.setRefreshing(true)
    }

    private fun unsubscribeFromTabActive() {
        tabSubscription?.dispose()
        tabSubscription = null
        middleMenuInteractor.setRefreshing(false)
    }

    /**
     * Completes in the background; no result is passed back to the view.
     */
    fun onAdActionTracked(adActionType: AdActionType, offer: Offer) {
        compositeSubscribeCompletable(userActivitiesInteractor.trackAdAction(offer, adActionType)
            .withDefaults(schedulers))
    }

    fun onNativeAdClicked(nativeAd: NativeAdWrapper) {
        adsMediationInteractor.onNativeAdClicked(nativeAd)
    }

    fun onAdShow(nativeAd: NativeAdWrapper) {
        adsMediationInteractor.onNativeAdShown(nativeAd)
    }

    /**
     * Signed-in users get the refresh indicator and a logged action; everyone else is sent to the
     * sign-in sheet.
     */
    fun onInviteClicked() {
        if (authInteractor.isLoggedIn()) {
            viewState.startRefreshing()
            actionTracker.logAction("home_screen_invite_pressed")
        } else {
            router.navigateTo(SigninBottomSheetScreen())
        }
    }

    /**
     * The browser is told it was opened from trending only when the current widget is trending; not before any
     * widget has loaded.
     */
    open fun onResourceClicked(resourceUrl: String) {
        router.navigateTo(screensInteractor.createTickerTabScreen(url = resourceUrl, openedFromTrending = currentAd?.isTrending() == true))
    }

    open fun onResourceOpenedInBrowser(resourceUrl: String) {
        // Unlike onResourceClicked, this always asks for a new tab and never passes the trending
        // flag.
        router.navigateTo(screensInteractor.createTickerTabScreen(url = resourceUrl, forceCreateNewTab = true))
    }

    /**
     * Acts only when ensureSignedIn emits SigninState.Idle; any other state does nothing. Pro
     * users go straight to the summary chat, and others see the subscription tutorial with their
     * AI Pro status.
     */
    fun onOpenAiSummaryClicked(resource: Resource, isPro: Boolean, isSpentCountPassed: Boolean) {
        compositeSubscribeSingle(wizeProfileInteractor.ensureSignedIn().withDefaults(schedulers), { signinState ->
            if (signinState is SigninState.Idle) {
                if (isPro) {
                    router.navigateTo(
                        AiSummaryChatDestination.create(
                            resourceId = resource.id,
                            title = resource.title.toStringOrEmpty(),
                        ),
                    )
                } else {
                    compositeSubscribeSingle(
                        billingInteractor.isAiProUser().withDefaults(schedulers),
                    { isAiPro ->
                        router.navigateTo(
                            AiSubscriptionTutorialDestination(isProUser = isAiPro)
                        )
                    })
                }
            }
        })
    }

    /**
     * Overrides must call super, or the refresh indicator is never stopped and the feed is not
     * reloaded.
     */
    @CallSuper
    open fun onTabActive() {
        viewState.stopRefreshing()
        viewState.hideEmptyState()
        // false skips the cached prefill and the empty state, so the visible items stay until the
        // fresh first page replaces them.
        requestResources(false)
    }

    /**
     * Ignored while the tab is hidden; when it is shown, the feed also scrolls back to the top.
     */
    fun onTabActiveIfNeeded() {
        if (tabActive) {
            onTabActive()
            viewState.scrollToTop()
        }
    }

    fun updateAdsMediationPlacement() {
        // Example: adsAvailable true with page 1 gives true; page 0 or 2 gives false.
        adsMediationInteractor.updatePlacement(adsAvailable && page == 1)
    }

    fun onTabShown() {
        tabActive = true
        subscribeToTabActive()
    }

    fun refreshFeed() {
        requestResources(true)
    }

    fun onTabHidden() {
        tabActive = false
        unsubscribeFromTabActive()
    }

    /**
     * sourceId, pageSize, adsAvailable and currentAd are left as they are; subclasses that
     * override this must still clear these four fields.
     */
    protected open fun resetState() {
        source = null
        page = 0
        refreshing = false
        loading = false
        compositeDisposable.clear()
    }

    open fun refreshMediation() {
        adsMediationInteractor.refresh(
            adsLoadedCallback = { nativeAdWrappers -> onAdsLoaded(nativeAdWrappers) },
            offerActionCallback = { adActionType, offer -> onAdActionTracked(adActionType, offer) }
        )
    }

    /**
     * Builds items from the provider and shows them on the main thread. Errors are logged and
     * turned into completion, so a following andThen or flatMap still runs. Because doOnComplete
     * comes before onErrorComplete, a failed call leaves refreshing unchanged.
     */
    open fun refreshSourceResources(sourceId: String, limit: Int, isFromCache: Boolean): Completable {
        return feedItemProvider.generateFeedItems(sourceId, limit)
            .observeOn(schedulers.mainThread())
            .doOnSuccess { items: List<FeedItem> ->
                // An empty cached result keeps the items already shown
                if (!isFromCache || items.isNotEmpty()) {
                    viewState.setItems(items)
                }
            }
            .observeOn(schedulers.io())
            .ignoreElement()
            .doOnError { t: Throwable -> FdLog.error(FeedPresenter.TAG, "refreshSourcesResources.onError: $t") }
            .doOnComplete { refreshing = isFromCache }
            .onErrorComplete()
    }

    /**
     * Called once, by the lazy feedItemProvider on first access.
     */
    protected open fun createFeedItemProvider(): FeedItemProvider {
        return providerFactory.createDefaultFeedItemProvider()
    }

    /**
     * Does nothing while loading. Without a source it fetches the widget instead, and the source
     * setter then calls back here with firstRequest true. Otherwise it can prefill from cache,
     * then loads page 0 and re-renders from the provider, emitting the loaded resources and
     * setting page to 1.
     */
    protected open fun requestResources(firstRequest: Boolean) {
        val source = source
        if (!loading) {
            if (source == null) {
                requestSource()
            } else {
                loading = true
                val sourceId = source.id
                val prepareCompletable =
                    if (firstRequest) refreshSourceResources(sourceId, pageSize, true)
                    else Completable.complete()
                subscribeSingle(
                    prepareCompletable.andThen(
                        resourcesInteractor.loadResourcesForSource(source, 0, pageSize)
                            .flatMap { resources ->
                                refreshSourceResources(sourceId, 0, false).toSingle { resources }
                            }
                    )
                        .doOnSuccess { page = 1 }
                        .withDefaults(schedulers)
                        .doOnSubscribe {
                            if (firstRequest) {
                                viewState.showEmptyState()
                            }
                            viewState.hideLoading()
                        }
                        .doAfterTerminate { loading = false },
                    { resources ->
                        onResourcesLoaded(resources)
                    },
                    object : OnErrorConsumer() {
                        // The base consumer handles the error first; loading is cleared by
                        // doAfterTerminate on this path too.
                        override fun handleError(error: Throwable) {
                            super.handleError(error)
                            viewState.hideProgress()
                        }
                    })
            }
        }
    }

    /**
     * A widget that is not a WidgetFeed makes the cast throw ClassCastException inside map, which
     * ends the Single with an error.
     */
    protected open fun requestSource() {
        compositeSubscribeSingle(widgetsInteractor.observeWidget(sourceId)
            .map { it as WidgetFeed }
            .withDefaults(schedulers), { feedBabble ->
            currentAd = feedBabble
            source = feedBabble.source
        })
    }

    /**
     * While refreshing is true the first page is reloaded instead. Otherwise paging needs page
     * above 0, no load in progress and a source. Example: page 2 succeeds and becomes 3, but if
     * resetState set page to 0 meanwhile, the page == currentPage check keeps it at 0.
     */
    open fun loadMore() {
        if (refreshing) {
            requestResources(false)
        } else {
            val currentPage = page
            val source = this.source
            if (currentPage > 0 && !loading && source != null) {
                loading = true
                if (adsAvailable) {
                    // When ads are available, mediation is paused through onPause before the next
                    // page loads.
                    this.onPause()
                }
                subscribeSingle(
                    sourceInteractor.loadSourceResources(source, currentPage, pageSize)
                        .flatMap {resources ->
                            refreshSourceResources(source.id, 0, false).toSingle { resources }
                        }
                        .doOnSuccess { resources ->
                            if (page == currentPage) {
                                ++page
                            }
                        }
                        .withDefaults(schedulers)
                        .doOnSubscribe { viewState.showEmptyState() }
                        .doAfterTerminate { loading = false },
                    { resources ->
                        if (resources.isEmpty()) {
                            // An empty page marks the end of the list; otherwise nothing beyond
                            // the re-render happens.
                            viewState.setEndOfList(true)
                        }
                    },
                    object : OnErrorConsumer() {
                        override fun handleError(error: Throwable) {
                            super.handleError(error)
                            viewState.hideProgress()
                        }
                    })
            }
        }

        if (page == 1) {
            viewState.showError()
        }
    }

    /**
     * Hook for subclasses; receives the first-page resources from requestResources, never the
     * pages from loadMore.
     */
    open fun onResourcesLoaded(resources: List<Resource>?) {}

    open fun observeAdOffers() {
        val offerObservable = offerInteractor.observeActiveOffer(getAdPlacementId())
            .distinctUntilChanged()
            .observeOn(schedulers.io())
        val adsMediationInitObservable = adsMediationInteractor.observeInitialization()
            .observeOn(schedulers.io())
        // combineLatest pairs the latest offer with the latest initialization state. Pairs where
        // mediation is not yet initialized are dropped.
        val adOfferObservable = Observable.combineLatest(
            offerObservable,
            adsMediationInitObservable
        ) { (offer): OfferWrapper, isInitialized: Boolean -> Pair(offer, isInitialized) }
            .filter(Pair<Offer?, Boolean>::second)

        // A non-null offer initializes mediation and marks ads available; a null offer releases
        // mediation, stops refreshing and marks ads unavailable, and the adsAvailable setter
        // re-renders only when this value changes.
        compositeSubscribeObservable(adOfferObservable.withDefaults(schedulers), { (adOffer) ->
            var isAdsAvailableInternal = true
            if (adOffer != null) {
                initAdsMediation(listOf(adOffer))
            } else {
                adsMediationInteractor.release()
                viewState.stopRefreshing()
                isAdsAvailableInternal = false
            }
            adsAvailable = isAdsAvailableInternal
        })
    }

    open fun initAdsMediation(offers: List<Offer>) {
        // Only the first offer is used; an empty list throws NoSuchElementException.
        val offer = offers.first()
        // Only profileId inside data is replaced; an offer whose data is null keeps a null data.
        val initOffer = offer.copy(data = offer.data?.copy(profileId = adPlacementIdValue))
        adsMediationInteractor.init(
            offer = initOffer,
            adsLoadedCallback = { nativeAdWrappers -> onAdsLoaded(nativeAdWrappers) },
            offerActionCallback = { adActionType, offer -> onAdActionTracked(adActionType, offer) }
        )
    }

    /**
     * Default offer id for the ad stream; subclasses may return a different placement.
     */
    protected open fun getAdPlacementId(): String {
        return OfferId.HomeListSmallMediationOffer.offerId
    }

    fun onFeedScrolledFirstPage(screenKey: String) {
        actionTracker.logAction("feed_scroll_first_page", bundleOf("feed_type" to screenKey))
    }

    /**
     * Reads the browser mode once and checks isFinWizeMode, whereas observeSocialLimited follows
     * the mode setting's isSocialLimited.
     */
    protected fun isSocialLimited(): Boolean = settingsInteractor.getBrowserMode().isFinWizeMode

    /**
     * Mediation and the tab subscription are released before the base teardown.
     */
    override fun onDestroy() {
        adsMediationInteractor.release()
        tabSubscription?.dispose()
        tabSubscription = null
        super.onDestroy()
    }

    open fun onPause() {
        adsMediationInteractor.pause()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        observeSocialLimited()
        // Checked once at first attach; a later mode change neither starts nor stops the ad offer
        // stream.
        if (!isSocialLimited()) {
            observeAdOffers()
        }
    }

    companion object {
        private const val TAG = "FeedPresenter"
        /**
         * Default for pageSize.
         */
        private const val PAGE_SIZE = 30
    }
}
