/*
 * Extends the paged search presenter with ads shown among the search results. On first attach it
 * subscribes to the active offer for adsPlacement and either shows that offer or, when there is
 * none or lite mode is on, clears mediation and the view's ad cache. initAdsMediation registers
 * callbacks so loaded native ads are appended to the view and ad actions are reported through the
 * activity tracker. Each view attach re-adds the mediation's current ad wrappers, and reset
 * empties the view items and loadedAds.
 */
package com.bravebex.evry.presentation.search2.proxysearch.results

import routing.Router
import android.webkit.URLUtil
import app.analytics.ActionTracker
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.extensions.getProxySearchAdsShowingCoefficient
import com.bravebex.evry.extensions.getSearchAdsShiftIndex
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.googlesearch.GoogleSearchService
import com.bravebex.evry.googlesearch.SearchItem
import com.bravebex.evry.interactions.offers.OfferId
import com.bravebex.evry.interactions.offers.OfferInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.model.data.Offer
import com.bravebex.evry.navigation.LinkMenuDialogScreen
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.money.model.AdActionType
import ads.NativeAdWrapper
import ads.AdsMediationInteractor
import useractivity.OfferActivityTracker
import java.util.UUID

abstract class BaseBravebexProxySearchResultsPresenter(
    router: Router,
    screensInteractor: ScreensInteractor,
    googleSearchInteractor: GoogleSearchService,
    protected open val adsMediationInteractor: AdsMediationInteractor,
    private val offerInteractor: OfferInteractor,
    protected open val userActivitiesInteractor: OfferActivityTracker,
    private val settingsInteractor: SettingsInteractor,
    private val remoteConfigFetcher: RemoteConfigFetcher,
    schedulers: SchedulerProvider,
    actionTracker: ActionTracker,
    errorHandler: ErrorHandler
) : BaseProxySearchResultsPresenter<ProxySearchResultsView2>(
    router,
    screensInteractor,
    googleSearchInteractor,
    userActivitiesInteractor,
    schedulers,
    actionTracker,
    errorHandler
) {
    /**
     * Both values come from remote config on first read; LazyThreadSafetyMode.NONE skips locking,
     * so they must only be read from one thread.
     */
    protected val adsShiftIndex: Int by lazy(LazyThreadSafetyMode.NONE) { remoteConfigFetcher.getSearchAdsShiftIndex() }
    protected val adsShowingCoefficient: Int by lazy(LazyThreadSafetyMode.NONE) { remoteConfigFetcher.getProxySearchAdsShowingCoefficient() }

    /**
     * Ad items kept for subclasses to place among results; emptied on every reset so a new search
     * starts without old ads.
     */
    protected val loadedAds: MutableList<SearchItem> = mutableListOf()
    /**
     * Written by observeAdOffers; true only while an offer is being shown.
     */
    private var adsShown = false

    private fun observeAdOffers() {
        // distinctUntilChanged stops a repeated equal offer from re-rendering. With no offer, or
        // in lite mode, mediation ads are cleared and the view's ad cache is reset instead. adsShown records
        // which branch ran.
        compositeSubscribeObservable(
            offerInteractor.observeActiveOffer(adsPlacement)
                .distinctUntilChanged()
                .withDefaults(schedulers),
            { offerWrapper ->
                adsShown = offerWrapper.offer?.takeIf { !shouldHideAds() }?.let { offer ->
                    viewState.showOffer(offer)
                    true
                }
                    ?: run {
                        adsMediationInteractor.clear()
                        viewState.resetAdsBindCache()
                        false
                    }
            })
    }

    open val adsPlacement: String
        get() = OfferId.SearchListMediationOffer.offerId

    /**
     * Lite browser mode suppresses every ad path that checks this, including the offer stream
     * above.
     */
    protected fun shouldHideAds(): Boolean {
        return settingsInteractor.getBrowserMode().isLiteMode
    }

    private fun onAdsLoaded(nativeAdWrappers: List<NativeAdWrapper>) {
        viewState.addItems(nativeAdWrappers)
    }

    /**
     * Resets paging first, then drops the visible items and cached ads; ads still held by the
     * mediation are not cleared and come back on the next attach.
     */
    override fun reset() {
        super.reset()

        viewState.clearItems()

        loadedAds.clear()
    }

    /**
     * Ads reach the view only through the callbacks registered here: loaded ads are appended and
     * each ad action is sent to onAdActionTracked.
     */
    fun initAdsMediation(offer: Offer) {
        adsMediationInteractor.init(
            offer = offer,
            adsLoadedCallback = { onAdsLoaded(it) },
            offerActionCallback = { adActionType, adOffer ->
                onAdActionTracked(
                    adActionType,
                    adOffer
                )
            }
        )
    }

    /**
     * The completable is only subscribed; nothing is shown on the view when tracking finishes or
     * fails.
     */
    fun onAdActionTracked(adActionType: AdActionType, offer: Offer) {
        compositeSubscribeCompletable(
            userActivitiesInteractor.trackAdAction(offer, adActionType)
                .withDefaults(schedulers)
        )
    }

    fun onNativeAdClicked(nativeAd: NativeAdWrapper) {
        adsMediationInteractor.onNativeAdClicked(nativeAd)
    }

    fun onResultClicked(url: String) {
        openUrl(url)
    }

    /**
     * Runs on every attach, not just the first, so a recreated view gets back the ads the
     * mediation already holds.
     */
    override fun attachView(view: ProxySearchResultsView2?) {
        super.attachView(view)
        viewState.addItems(adsMediationInteractor.adWrappers)
    }

    /**
     * Invalid URLs are ignored without feedback; each valid one gets a fresh random screen id, so
     * repeated taps open separate screens.
     */
    fun openUrlInNewScreen(url: String) {
        if (URLUtil.isValidUrl(url)) {
            val screenId = UUID.randomUUID().toString()
            val screen = LinkMenuDialogScreen(url, false, screenId, false, 0)
            compositeSubscribeSingle(
                screensInteractor
                    .showScreen(screenId, screen)
                    .withDefaults(schedulers)
            )
        }
    }

    /**
     * super already shows the empty state and requests a load for a non-empty query; the second
     * loadIfNeeded below does nothing while loadStarted is still set, so loadData runs once.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        observeAdOffers()
        viewState.showEmptyResult()

        if (query.isNotEmpty()) {
            loadIfNeeded()
        }
    }
}
