/*
 * Each search call loads one page of 30 web results and places native ad rows among them. A
 * successful page moves offset and page forward, adds its rows to loadedAds and passes the whole
 * list to the view, so earlier pages stay shown. Progress and the loading flag are cleared whether
 * the request succeeds or fails. Errors go to ErrorConsumer.
 */
package com.bravebex.evry.presentation.search2.proxysearch.results.text

import routing.Router
import useractivity.OfferActivityTracker
import app.analytics.ActionTracker
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.googlesearch.GoogleCaptchaException
import com.bravebex.evry.googlesearch.GoogleSearchService
import com.bravebex.evry.googlesearch.NativeAdItem
import com.bravebex.evry.googlesearch.SearchItem
import com.bravebex.evry.googlesearch.SearchResultItem
import com.bravebex.evry.interactions.offers.OfferInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.search2.proxysearch.results.BaseBravebexProxySearchResultsPresenter
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import ads.AdsMediationInteractor
import java.io.IOException

class TextBravebexProxySearchResultPresenter(
    router: Router,
    screensInteractor: ScreensInteractor,
    googleSearchInteractor: GoogleSearchService,
    offerInteractor: OfferInteractor,
    adsMediationInteractor: AdsMediationInteractor,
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

    private val searchType = "PROXY_SEARCH_ALL"

    override fun getTrackingName(): String = searchType

    override fun search(query: String) {
        // The base search runs first. The ad interactor is then cleared and the container hidden
        // before the new request starts.
        super.search(query)
        adsMediationInteractor.clear()
        viewState.hideContainer()
        // 30 results are requested per page
        subscribeSingle(
            googleSearchInteractor.searchWeb(query, offset, 30)
                .withDefaults(schedulers)
                .doAfterTerminate {
                    // This runs after success or error alike, so a failed page still stops the
                    // progress view and lets another load start.
                    viewState.hideProgress()
                    setLoadStarted(false)
                },
            { items ->
                viewState.setEnded(items.isEmpty())
                // Offset is taken from page before the increment. With page 1, offset becomes 30
                // and page becomes 2.
                offset = page * 30
                page++
                val newAdsList = items.withIndex().flatMap { (index, item) ->
                    var myList = mutableListOf<SearchItem>()
                    // Ids use the page after the increment. With page 2, index 3 gets id 6, and an
                    // ad row gets the same id as the result it follows.
                    myList.add(
                        SearchResultItem(
                            searchResult = item,
                            id = index * page
                        )
                    )
                    // An ad follows each result whose index leaves remainder adsShiftIndex. With a
                    // coefficient of 5 and a shift of 2, that is indexes 2, 7, 12 and so on.
                    if (shouldHideAds().not() && index % adsShowingCoefficient == adsShiftIndex) {
                        myList.add(
                            NativeAdItem(
                                id = index * page
                            )
                        )
                    }
                    myList
                }
                loadedAds.addAll(newAdsList)
                viewState.setItems(loadedAds)
                // This checks the combined list, so the empty view shows only when no rows have
                // loaded on any page.
                if (loadedAds.isEmpty()) {
                    viewState.showEmptyResult()
                }
            },
            ErrorConsumer()
        )
    }

    inner class ErrorConsumer : OnErrorConsumer() {
        override fun handleError(error: Throwable) {
            when (error) {
                is GoogleCaptchaException -> {
                    // A captcha error opens the URL it carries and skips the default handling.
                    openUrl(error.url)
                }
                is IOException -> {
                    // An IOException only hides the empty container and never reaches the base
                    // handler.
                    viewState.hideEmptyContainer()
                }
                else -> {
                    super.handleError(error)
                }
            }
        }
    }
}
