/*
 * Video version of the proxy search presenter. Each search call fetches 30 video results from the
 * current offset, adds video ad rows at the set spacing and appends them to loadedAds, so the view
 * always gets every row loaded so far. The ad interactor is a constructor property that overrides
 * the base one, and adsPlacement names the video search list offer. A captcha error opens a URL,
 * an IOException hides the empty view, and any other error goes to the base handler.
 */
package com.bravebex.evry.presentation.search2.proxysearch.results.video

import routing.Router
import useractivity.OfferActivityTracker
import app.analytics.ActionTracker
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.googlesearch.GoogleCaptchaException
import com.bravebex.evry.googlesearch.GoogleSearchService
import com.bravebex.evry.googlesearch.SearchItem
import com.bravebex.evry.googlesearch.VideoNativeAdItem
import com.bravebex.evry.googlesearch.VideoSearchResultItem
import com.bravebex.evry.interactions.offers.OfferId
import com.bravebex.evry.interactions.offers.OfferInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.search2.proxysearch.results.BaseBravebexProxySearchResultsPresenter
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import ads.AdsMediationInteractor
import java.io.IOException

/**
 * adsMediationInteractor is overridden and is also passed to
 * the base class.
 */
class VideoBravebexProxySearchResultPresenter(
    router: Router,
    override val adsMediationInteractor: AdsMediationInteractor,
    screensInteractor: ScreensInteractor,
    googleSearchInteractor: GoogleSearchService,
    offerInteractor: OfferInteractor,
    userActivitiesInteractor: OfferActivityTracker,
    settingsInteractor: SettingsInteractor,
    remoteConfigFetcher: RemoteConfigFetcher,
    schedulers: SchedulerProvider,
    actionTracker: ActionTracker,
    errorHandler: ErrorHandler
) : BaseBravebexProxySearchResultsPresenter(
    router,
    screensInteractor,
    googleSearchInteractor,
    adsMediationInteractor,
    offerInteractor,
    userActivitiesInteractor,
    settingsInteractor,
    remoteConfigFetcher,
    schedulers,
    actionTracker,
    errorHandler
) {

    private val searchType = "PROXY_SEARCH_VIDEOS"

    override fun getTrackingName(): String = searchType

    override fun search(query: String) {
        super.search(query)
        // The interactor cleared here is the overriding property, which is the same instance
        // passed to the base constructor.
        adsMediationInteractor.clear()
        viewState.hideContainer()
        // 30 results are requested per page
        subscribeSingle(
            googleSearchInteractor.searchVideos(query, offset, 30)
                .withDefaults(schedulers)
                .doAfterTerminate {
                    viewState.hideProgress()
                    // Clearing the load flag after both success and failure lets the next page
                    // request start.
                    setLoadStarted(false)
                },
            { items ->
                viewState.setEnded(items.isEmpty())
                // With page 2, offset becomes 60 and page becomes 3.
                offset = page * 30
                page++
                val newAdsList = items.withIndex().flatMap { (index, item) ->
                    val myList = mutableListOf<SearchItem>()
                    // The id is the index times the updated page. With page 3, index 4 gives 12,
                    // and index 0 gives 0 on every page.
                    myList.add(
                        VideoSearchResultItem(
                            searchResult = item,
                            id = index * page
                        )
                    )
                    // Video ads use the same spacing rule as text results, and shouldHideAds
                    // removes them all.
                    if (shouldHideAds().not() && index % adsShowingCoefficient == adsShiftIndex) {
                        myList.add(
                            VideoNativeAdItem(
                                id = index * page
                            )
                        )
                    }
                    myList
                }
                loadedAds.addAll(newAdsList)
                viewState.setItems(loadedAds)
                // Because loadedAds keeps earlier pages, an empty later page does not bring back
                // the empty view.
                if (loadedAds.isEmpty()) {
                    viewState.showEmptyResult()
                }
            },
            ErrorConsumer()
        )
    }

    /**
     * The ad placement for video results is the video search list offer id.
     */
    override val adsPlacement: String
        get() = OfferId.SearchListVideoOffer.offerId

    inner class ErrorConsumer : OnErrorConsumer() {
        override fun handleError(error: Throwable) {
            when (error) {
                is GoogleCaptchaException -> {
                    // A captcha response sends the user to the URL in the exception rather than
                    // showing an error.
                    openUrl(error.url)
                }
                is IOException -> {
                    // A network error only hides the empty container and skips the base handler.
                    viewState.hideEmptyContainer()
                }
                else -> {
                    super.handleError(error)
                }
            }
        }
    }
}
