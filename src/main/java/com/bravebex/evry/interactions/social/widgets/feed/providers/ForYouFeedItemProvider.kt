/*
 * Builds the For You feed list. generateFeedItems loads quotes, source resources, the AI Pro flag
 * and the trial search count in parallel on the io scheduler. It turns each resource into a
 * ResourceItem with matching stock quotes, stores the list in resources and passes it to
 * buildFeedItems. createFeedItems lays out a header, a daily summary and the resources, placing
 * ads by spacing taken from remote config values and cached random offsets. getFeedItems rebuilds
 * from the stored resources after changing the header state.
 */
package com.bravebex.evry.interactions.social.widgets.feed.providers

import routing.Router
import android.content.Context
import app.core.scheduling.SchedulerProvider
import app.feed.AdVideoItem
import app.feed.AdsFeedForYouItem
import app.feed.AiSummaryState
import app.feed.DailySummaryItem
import app.feed.FeedItem
import app.feed.OpenForYouAdditionalItem
import app.feed.ResourceFeedLargeForYouItem
import app.feed.ResourceFeedSmallForYouItem
import app.feed.ResourceItem
import app.feed.WizePromoItem
import com.bravebex.evry.ai.trial.TrialInteractor
import com.bravebex.evry.extensions.getForYouActivityCoefficient
import com.bravebex.evry.extensions.getForYouActivityShiftIndex
import com.bravebex.evry.extensions.getForYouAdsMaxBias
import com.bravebex.evry.extensions.getForYouAdsShiftCoefficient
import com.bravebex.evry.extensions.getForYouAdsShiftIndex
import com.bravebex.evry.extensions.getForYouLargeResourceCoefficient
import com.bravebex.evry.extensions.getForYouLargeResourceShiftIndex
import com.bravebex.evry.extensions.getForYouVideoAdsPosition
import com.bravebex.evry.extensions.isNewTrendingEnabled
import com.bravebex.evry.extensions.toSingle
import com.bravebex.evry.interactions.billing.BillingInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.social.sources.SourceInteractor
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor
import com.bravebex.evry.model.data.WebResource
import com.bravebex.evry.model.local.entity.YahooQuoteNet
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.home.feed.foryou.expandablelayout.ConstraintSetState
import com.bravebex.evry.presentation.sources.ai.tickers.model.TickerService
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import io.reactivex.Single

class ForYouFeedItemProvider(
    context: Context,
    router: Router,
    screensInteractor: ScreensInteractor,
    settingsInteractor: SettingsInteractor,
    widgetsInteractor: WidgetsInteractor,
    sourceInteractor: SourceInteractor,
    private val billingInteractor: BillingInteractor,
    private val trialInteractor: TrialInteractor,
    tickerInteractor: TickerService,
    remoteConfigFetcher: RemoteConfigFetcher,
    private val schedulers: SchedulerProvider,
) : BaseForYouFeedItemProvider(
    context = context,
    router = router,
    screensInteractor = screensInteractor,
    widgetsInteractor = widgetsInteractor,
    sourceInteractor = sourceInteractor,
    tickerInteractor = tickerInteractor,
    settingsInteractor = settingsInteractor,
) {

    /**
     * Header state copied into OpenForYouAdditionalItem. Only getFeedItems changes it, so
     * generateFeedItems builds with the last state set there, or HOME until then.
     */
    private var state = ConstraintSetState.HOME

    /**
     * Each remote config value is read on first access and then kept for the life of this
     * provider. LazyThreadSafetyMode.NONE does no locking around that first read.
     */
    private val isNewTrending: Boolean by lazy(LazyThreadSafetyMode.NONE) { remoteConfigFetcher.isNewTrendingEnabled() }
    private val adsShiftIndex by lazy(LazyThreadSafetyMode.NONE) { remoteConfigFetcher.getForYouAdsShiftIndex() }
    private val activityShiftIndex by lazy(LazyThreadSafetyMode.NONE) { remoteConfigFetcher.getForYouActivityShiftIndex() }
    private val adsMaxBias by lazy(LazyThreadSafetyMode.NONE) { remoteConfigFetcher.getForYouAdsMaxBias() }
    private val videoAdPosition by lazy(LazyThreadSafetyMode.NONE) { remoteConfigFetcher.getForYouVideoAdsPosition() }
    private val adsShowingCoefficient by lazy(LazyThreadSafetyMode.NONE) { remoteConfigFetcher.getForYouAdsShiftCoefficient() }
    private val activityShowingCoefficient by lazy(LazyThreadSafetyMode.NONE) { remoteConfigFetcher.getForYouActivityCoefficient() }
    private val largeResourceShiftIndex by lazy(LazyThreadSafetyMode.NONE) { remoteConfigFetcher.getForYouLargeResourceShiftIndex() }
    private val largeResourceShowingCoefficient by lazy(LazyThreadSafetyMode.NONE) { remoteConfigFetcher.getForYouLargeResourceCoefficient() }

    /**
     * Random ad offsets keyed by the calculated index at which they were drawn, so rebuilding from
     * the same resources puts ads in the same places.
     */
    private val randomPositions = mutableMapOf<Int, Int>()

    private fun getRandomPosition(index: Int): Int {
        // Takes Math.random() times adsMaxBias, truncated toward zero, so adsMaxBias 3 gives 0, 1
        // or 2. The value is cached, and later calls for the same index return it unchanged.
        return randomPositions.getOrPut(index) { (Math.random() * adsMaxBias).toInt() }
    }

    private fun MutableList<FeedItem>.addAdsItem(index: Int, adsCounter: Int) {
        // A negative videoAdPosition turns video ads off. Otherwise the ad whose zero-based
        // counter equals it becomes a video ad; for example, videoAdPosition 1 makes the second ad
        // a video.
        if (videoAdPosition >= 0 && adsCounter == videoAdPosition) {
            add(
                AdVideoItem(
                    id = index,
                )
            )
        } else {
            add(
                AdsFeedForYouItem(
                    id = index,
                )
            )
        }
    }

    fun getFeedItems(activeState: ConstraintSetState): Single<List<FeedItem>> {
        // The state is set before the build so the header picks it up. Items come from the stored
        // resources, not from a fresh load.
        state = activeState
        return buildFeedItems(resources).toSingle()
    }

    override fun generateFeedItems(sourceId: String, sourceLimit: Int): Single<List<FeedItem>> {
        // zip waits for all four sources and fails if any one fails. Each is subscribed on the io
        // scheduler, so they load in parallel.
        return Single.zip(
            getYahooQuoteNet().subscribeOn(schedulers.io()),
            loadSourceResources(sourceId, sourceLimit).subscribeOn(schedulers.io()),
            billingInteractor.isAiProUser().subscribeOn(schedulers.io()),
            trialInteractor.getSearchCount().subscribeOn(schedulers.io()),
            { quoteList, list, isAiProUser, searchCount ->
                viewState = AiSummaryState(
                    isLimited = false,
                    isAiProUser = isAiProUser || trialInteractor.hasFreeSearches(searchCount),
                )
                // Each item gets only the quotes whose symbol is among its article's tickets.
                // Non-WebResource items, articles without tickets and empty matches all get null
                // stocks.
                resources = list
                    .map { item ->
                        val quotes = (item as? WebResource)?.contentMeta?.article?.tickets
                            ?.map { it.symbol }?.let { symbols ->
                                quoteList.filter { symbols.contains(it.symbol) }
                            }
                        // Every item shares one viewState, where Pro access is granted if the user
                        // is Pro or hasFreeSearches accepts the fetched search count.
                        ResourceItem(
                            resource = item,
                            summaryState = viewState,
                            mdSummary = (item as? WebResource)?.contentMeta?.article?.summary?.let { adapter?.process(it) },
                            stocks = if (quotes.isNullOrEmpty()) null else ArrayList(quotes),
                        )
                    }

                buildFeedItems(resources)
            })
    }

    // Places ads between resources at randomly biased positions and mixes large and small resource items.
    override fun createFeedItems(resources: List<ResourceItem>): List<FeedItem> {
        // Offset for the first spacing-rule ad. It is replaced after each ad that this rule
        // places.
        var randomPosition = getRandomPosition(0)

        return mutableListOf<FeedItem>()
            .apply {
                add(
                    OpenForYouAdditionalItem(
                        activeSet = state,
                    )
                )
                // With no resources, the feed is the header, the daily summary and one ad with id
                // 0.
                add(DailySummaryItem())
                if (resources.isEmpty()) {
                    addAdsItem(index = 0, adsCounter = 0)
                } else {
                    // adsCounter numbers ads for the video choice. lastShiftPosition holds the
                    // calculated index of the last spacing-rule ad, with 0 meaning none yet.
                    var adsCounter = 0
                    var lastShiftPosition = 0
                    resources
                        .forEachIndexed { index, resource ->
                            val adsShift = adsShiftIndex - randomPosition
                            // Positions shift back by activityShowingCoefficient, but indexes
                            // below it keep their own value. With a coefficient of 2, index 1
                            // stays 1 and index 5 becomes 3.
                            val modCounter = index - activityShowingCoefficient
                            val calculateIndex = if (modCounter >= 0) modCounter else index
                            if (index == 0) {
                                // The first resource is always large, followed by the promo when
                                // ready is set, and never gets an ad.
                                add(ResourceFeedLargeForYouItem(resource))
                                if (ready) {
                                    add(WizePromoItem())
                                }
                            } else if (index == activityShiftIndex && isNewTrending) {
                                // Only with new trending enabled does the resource at
                                // activityShiftIndex get an ad right after it, whatever the
                                // spacing. This ad advances adsCounter but leaves the offset and
                                // lastShiftPosition untouched.
                                add(ResourceFeedSmallForYouItem(resource))
                                addAdsItem(index, adsCounter)
                                adsCounter++
                            } else if ((lastShiftPosition != 0
                                        && calculateIndex - lastShiftPosition < adsShiftIndex)
                                || calculateIndex % adsShowingCoefficient != adsShift
                            ) {
                                // Reached when an ad was placed fewer than adsShiftIndex
                                // calculated positions ago, or when calculateIndex mod
                                // adsShowingCoefficient differs from adsShiftIndex minus the
                                // offset. Indexes matching largeResourceShiftIndex mod
                                // largeResourceShowingCoefficient are large; coefficient 4 with
                                // shift 2 gives 2, 6, 10. Both coefficients are divisors and must
                                // be nonzero.
                                if (index % largeResourceShowingCoefficient == largeResourceShiftIndex) {
                                    add(ResourceFeedLargeForYouItem(resource))
                                } else {
                                    add(ResourceFeedSmallForYouItem(resource))
                                }
                            } else {
                                // Take adsShiftIndex 3, offset 1, adsShowingCoefficient 5 and
                                // activityShowingCoefficient 2. Index 4 gives calculateIndex 2,
                                // and 2 mod 5 equals 3 minus 1. So it gets a small item and an ad,
                                // and calculated indexes 3 and 4 are then blocked by the gap rule.
                                add(ResourceFeedSmallForYouItem(resource))
                                addAdsItem(index, adsCounter)
                                adsCounter++
                                randomPosition = getRandomPosition(calculateIndex)
                                // Later gaps are measured from here. The offset just drawn, cached
                                // under calculateIndex, moves the next modulo target.
                                lastShiftPosition = calculateIndex
                            }
                        }
                }
            }
    }
}
