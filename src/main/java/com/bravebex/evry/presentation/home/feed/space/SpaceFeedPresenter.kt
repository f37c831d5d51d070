/*
 * Shows a paged feed of resources filtered by `tag`, plus native ads from the space-feed offer
 * group. Changing `tag` resets state and starts a first load. That load shows cached items first
 * and then regenerates the list through `refreshTagResources`. `loadMore` then fetches further
 * pages by offset. `loading`, `page`, `refreshing` and `adsAvailable` are inherited state shared
 * across these methods: `loading` keeps loads from overlapping, and `page` counts how many pages
 * the list covers. `observeAdOffers` passes only the small list offer to the base ad setup once
 * mediation reports it is initialized.
 */
package com.bravebex.evry.presentation.home.feed.space

import ads.NativeAdWrapper
import adsmediation.AdsMediationInteractor
import app.analytics.ActionTracker
import app.core.scheduling.SchedulerProvider
import app.feed.FeedItem
import app.feed.providers.FeedItemProviderFactory
import com.bravebex.evry.ai.wizeuser.WizeProfileInteractor
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.billing.BillingInteractor
import com.bravebex.evry.interactions.offers.OfferGroup
import com.bravebex.evry.interactions.offers.OfferId
import com.bravebex.evry.interactions.offers.OfferInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.social.resources.ResourcesInteractor
import com.bravebex.evry.interactions.social.sources.SourceInteractor
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor
import com.bravebex.evry.interactions.social.widgets.feed.providers.FeedItemProvider
import com.bravebex.evry.model.data.Offer
import com.bravebex.evry.model.data.OffersListWrapper
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.home.feed.FeedPresenter
import com.bravebex.evry.presentation.middlemenu.MiddleMenuInteractor
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.infrastructure.FdLog
import io.reactivex.Completable
import io.reactivex.Observable
import nativead.FeedNativeAdManager
import routing.Router
import useractivity.OfferActivityTracker

class SpaceFeedPresenter(
    private val videoAdMediationInteractor: FeedNativeAdManager,
    billingInteractor: BillingInteractor,
    router: Router,
    wizeProfileInteractor: WizeProfileInteractor,
    screensInteractor: ScreensInteractor,
    adsMediationInteractor: AdsMediationInteractor,
    userActivitiesInteractor: OfferActivityTracker,
    remoteConfigFetcher: RemoteConfigFetcher,
    widgetsInteractor: WidgetsInteractor,
    sourceInteractor: SourceInteractor,
    offerInteractor: OfferInteractor,
    resourcesInteractor: ResourcesInteractor,
    actionTracker: ActionTracker,
    authInteractor: AuthBravebexInteractor,
    middleMenuInteractor: MiddleMenuInteractor,
    settingsInteractor: SettingsInteractor,
    providerFactory: FeedItemProviderFactory,
    schedulers: SchedulerProvider,
    errorHandler: ErrorHandler,
) : FeedPresenter(
    router,
    billingInteractor,
    wizeProfileInteractor,
    screensInteractor,
    adsMediationInteractor,
    userActivitiesInteractor,
    widgetsInteractor,
    sourceInteractor,
    offerInteractor,
    resourcesInteractor,
    actionTracker,
    authInteractor,
    middleMenuInteractor,
    settingsInteractor,
    remoteConfigFetcher,
    providerFactory,
    schedulers,
    errorHandler,
) {

    /**
     * The setter does nothing when the value is unchanged. On any change it calls `resetState` and
     * then starts a first request for the new tag, so assigning the same tag twice does not
     * reload.
     */
    var tag: String = ""
        set(value) {
            if (field != value) {
                field = value
                resetState()
                requestResources(firstRequest = true)
            }
        }

    /**
     * Opens the resource in a ticker tab; `isSingleScreen` always yields false, so `lastTabOrUrl`
     * is false here.
     */
    override fun onResourceClicked(resourceUrl: String) {
        router.navigateTo(
            screensInteractor.createTickerTabScreen(
                url = resourceUrl,
                lastTabOrUrl = isSingleScreen,
            ),
        )
    }

    /**
     * Same as a click, but `forceCreateNewTab` makes a separate tab rather than reusing one.
     */
    override fun onResourceOpenedInBrowser(resourceUrl: String) {
        router.navigateTo(
            screensInteractor.createTickerTabScreen(
                url = resourceUrl,
                forceCreateNewTab = true,
                lastTabOrUrl = isSingleScreen,
            ),
        )
    }

    override fun requestResources(firstRequest: Boolean) {
        // Only one load runs at a time. `loading` is set here and cleared in `doAfterTerminate`,
        // whether the load succeeds or fails.
        if (!loading) {
            loading = true
            // On a first request, page 0 is loaded and the feed is rendered from it with
            // `isFromCache = true`. On success that sets `refreshing` to true, so the next
            // `loadMore` takes the refresh path.
            val update: Completable = if (firstRequest) {
                resourcesInteractor.loadSpaceResourcePage(tag, 0, pageSize)
                    .flatMapCompletable { refreshTagResources(tag, pageSize, isFromCache = true) }
            } else {
                Completable.complete()
            }
            // The full regeneration asks for `pageSize * page` items, e.g. page 3 with pageSize 20
            // gives 60. Because `refreshTagResources` swallows its own errors, `page` is reset to
            // 1 even when item generation fails. Only a failing page load reaches `onError`.
            val first = update
                .andThen(refreshTagResources(tag, pageSize * page, isFromCache = false))
                .doOnComplete { page = 1 }
                .withDefaults(schedulers)
                .doOnSubscribe {
                    if (firstRequest) {
                        viewState.showEmptyState()
                    }
                    viewState.hideLoading()
                }
                .doAfterTerminate { loading = false }
            compositeSubscribeCompletable(
                source = first,
                onError = object : OnErrorConsumer() {
                    override fun onError(error: Throwable) {
                        super.onError(error)
                        if (source == source) {
                            viewState.hideProgress()
                        }
                    }
                },
            )
        }
    }

    override fun requestSource() {
        // empty
    }

    override fun initAdsMediation(offers: List<Offer>) {
        // Each offer whose identifier matches the small list offer is passed to the base class on
        // its own, so duplicates cause repeated calls and other offers are ignored.
        for (offer in offers) {
            if (offer.offerIdentifier == OfferId.SpaceFeedListSmallOffer.offerId) {
                super.initAdsMediation(listOf(offer))
            }
        }
    }

    override fun onPause() {
        // The video ad manager is cleared before the base pause logic runs.
        videoAdMediationInteractor.clear()
        super.onPause()
    }

    override fun loadMore() {
        // After a cached first render, `loadMore` only reruns the network refresh with
        // `firstRequest = false`, which skips the page-0 fetch.
        if (refreshing) {
            requestResources(firstRequest = false)
        } else if (page > 0 && !loading) {
            loading = true
            // The page is captured so the increment below is skipped if another request changed
            // `page` while this one ran.
            val p = page
            if (adsAvailable) {
                // With ads active, this pauses ads through `onPause`, which clears the video ad
                // manager.
                onPause()
            }
            // The offset is `page * pageSize`, and the feed is then regenerated with `(page + 1) *
            // pageSize` items. For example, page 2 with pageSize 20 fetches from offset 40 and
            // rebuilds 60 items. `page` is read again when the lambda runs.
            compositeSubscribeSingle(
                source = resourcesInteractor.loadSpaceResourcePage(
                    tag,
                    page * pageSize,
                    pageSize,
                ).flatMap { resources ->
                    refreshTagResources(
                        tag,
                        (page + 1) * pageSize,
                        false,
                    ).toSingleDefault(resources.items)
                }
                    .doAfterSuccess {
                        // advance only if no other request has changed the page meanwhile
                        if (page == p) {
                            page++
                        }
                    }
                    .withDefaults(schedulers)
                    .doOnSubscribe { viewState.showEmptyState() }
                    .doAfterTerminate { loading = false },
                onSuccess = { t ->
                    if (t.isEmpty()) {
                        // An empty page marks the end of the list; the page counter still
                        // advances.
                        viewState.setEndOfList(ended = true)
                    }
                },
                onError = object : OnErrorConsumer() {
                    override fun onError(error: Throwable) {
                        super.onError(error)
                        viewState.hideProgress()
                    }
                },
            )
        }

        if (page == 1) {
            viewState.showError()
        }
    }

    override fun observeAdOffers() {
        // `combineLatest` emits only after both sources have emitted. The filter drops pairs until
        // mediation is initialized, and repeated equal offer lists are dropped upstream.
        compositeSubscribeObservable(
            source = Observable.combineLatest(
                offerInteractor.observeActiveOffers(OfferGroup.SpaceFeedOfferGroup).distinctUntilChanged().subscribeOn(schedulers.io()),
                adsMediationInteractor.observeInitialization().subscribeOn(schedulers.io()),
                { wrapper: OffersListWrapper, isInit: Boolean ->
                    Pair(
                        wrapper.offersList,
                        isInit,
                    )
                },
            ).filter { it.second }
                .withDefaults(schedulers),
            onNext = { value ->
                adsAvailable = if (value.first.isNotEmpty()) {
                    // A non-empty list sets up mediation and marks ads available; an empty list
                    // clears mediation, stops the refresh indicator and marks ads unavailable.
                    initAdsMediation(value.first)
                    true
                } else {
                    adsMediationInteractor.clear()
                    viewState.stopRefreshing()
                    false
                }
            },
        )
    }


    /**
     * Callback for `reloadAd`; the loaded ad wrapper is handed straight to the view as a feed
     * item.
     */
    fun onAdLoaded(wrapper: NativeAdWrapper) {
        viewState.showItem(wrapper)
    }

    override fun refreshMediation() {
        // Reloads the video ad, then runs the base refresh. Load errors reach the empty second
        // callback and are ignored.
        videoAdMediationInteractor.reloadAd(
            ::onAdLoaded,
            { },
            ::onAdActionTracked,
        )
        super.refreshMediation()
    }

    private val isSingleScreen: Boolean
        get() = false

    /**
     * `page` here is an item count, not a page index, and it shadows the field. Items are set on
     * the main thread. A cached render that yields an empty list leaves the shown items untouched.
     */
    private fun refreshTagResources(
        tag: String,
        page: Int,
        isFromCache: Boolean,
    ): Completable = feedItemProvider
        .generateFeedItems(tag, page)
        .observeOn(schedulers.mainThread())
        .doOnSuccess { t: List<FeedItem> ->
            if (!isFromCache || t.isNotEmpty()) {
                viewState.setItems(t)
            }
        }
        .ignoreElement()
        .observeOn(schedulers.io())
        .doOnError {
            // Errors are logged and then turned into completion. Since `doOnComplete` comes before
            // `onErrorComplete`, a failure leaves `refreshing` unchanged.
            FdLog.error(TAG, "refreshTagResources.onError: $it")
        }
        .doOnComplete { refreshing = isFromCache }
        .onErrorComplete()


    companion object {
        private const val TAG = "SpaceFeedPresenter"
    }

    /**
     * The base class obtains its item provider here, and this presenter uses the space-specific
     * one from the factory.
     */
    override fun createFeedItemProvider(): FeedItemProvider =
        providerFactory.createSpaceFeedItemProvider()
}
