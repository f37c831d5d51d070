/*
 * Loads image results for a query in pages of 30 through the search service and builds them into
 * list items, with native ad items mixed in. Results from every page accumulate in `loadedAds`,
 * and the whole list is pushed to the view each time. Each call clears mediation ads and hides the
 * container, and progress and load state are reset when the request finishes. Failures go to an
 * inner consumer that opens a captcha URL, hides the empty container on I/O errors, or defers to
 * the base handler.
 */
package com.bravebex.evry.presentation.search2.proxysearch.results.images

import routing.Router
import app.analytics.ActionTracker
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.googlesearch.GoogleCaptchaException
import com.bravebex.evry.googlesearch.GoogleSearchService
import com.bravebex.evry.googlesearch.ImageNativeAdItem
import com.bravebex.evry.googlesearch.ImageSearchResultItem
import com.bravebex.evry.googlesearch.SearchItem
import com.bravebex.evry.interactions.offers.OfferId
import com.bravebex.evry.interactions.offers.OfferInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.search2.proxysearch.results.BaseBravebexProxySearchResultsPresenter
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import ads.AdsMediationInteractor
import useractivity.OfferActivityTracker
import java.io.IOException

class ImageBravebexProxySearchResultPresenter(
    router: Router,
    adsMediationInteractor: AdsMediationInteractor,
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
    /**
     * The ad placement is the image-list offer id, read on every access.
     */
    override val adsPlacement: String
        get() = OfferId.SearchListImageOffer.offerId
    override val adsMediationInteractor: AdsMediationInteractor = adsMediationInteractor
    override fun getTrackingName(): String = searchName

    private val searchName: String = "PROXY_SEARCH_IMAGES"

    override fun search(query: String) {
        super.search(query)

        // Mediation ads are cleared before each page loads.
        adsMediationInteractor.clear()

        viewState.hideContainer()

        val searchSingle = googleSearchInteractor
            .searchImages(
                query,
                offset,
                30
            )
            .withDefaults(schedulers)
            .doAfterTerminate {
                viewState.hideProgress()
                setLoadStarted(false)
            }

        subscribe(
            searchSingle,
            onSuccess = { searchResultItems ->
                viewState.setEnded(searchResultItems.isEmpty())

                offset = page * 30
                page++

                val loadedItems = arrayListOf<SearchItem>()
                for ((index, value) in searchResultItems.withIndex()) {
                    // Ids use the page value after the increment. For example, index 3 on what is
                    // now page 2 gets id 6.
                    loadedItems.add(
                        ImageSearchResultItem(
                            id = index * page,
                            searchResult = value
                        )
                    )

                    // Interleave native ads at the configured interval unless ads are hidden
                    if (!shouldHideAds() && index % adsShowingCoefficient == adsShiftIndex) {
                        // The ad goes right after the result at a matching index. With a
                        // coefficient of 5 and a shift of 2, ads follow indexes 2, 7, 12 and so
                        // on.
                        loadedItems.add(ImageNativeAdItem(id = index * page))
                    }
                }

                loadedAds.addAll(loadedItems)
                viewState.setItems(loadedAds)

                if (loadedAds.isEmpty()) {
                    // The empty state shows only when no page so far has produced any item.
                    viewState.showEmptyResult()
                }
            },
            onError = SearchCaptchaErrorConsumer()
        )
    }

    /**
     * The first check catches captcha errors, so a captcha failure opens its URL in place of
     * showing an error. Other I/O failures only hide the empty container, and every remaining
     * error goes to the base handling.
     */
    private inner class SearchCaptchaErrorConsumer : OnErrorConsumer() {
        override fun handleError(error: Throwable) {
            if (error is GoogleCaptchaException) {
                openUrl(error.url)
            } else if (error is IOException) {
                viewState.hideEmptyContainer()
            } else {
                super.handleError(error)
            }
        }
    }
}
