/*
 * Builds a feed for a space by fetching resources with getSpaceResources and wrapping each one in
 * a large or small item based on its index. An ad item may follow some resources, but only while
 * enabled is true. Three remote-config values set these positions.
 */
package com.bravebex.evry.interactions.social.widgets.feed.providers

import com.bravebex.evry.extensions.getAdsShiftIndex
import com.bravebex.evry.extensions.getForYouLargeResourceCoefficient
import com.bravebex.evry.extensions.getForYouLargeResourceShiftIndex
import com.bravebex.evry.interactions.social.sources.SourceInteractor
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import app.feed.AdsFeedSmallHomeItem
import app.feed.FeedItem
import app.feed.Resource
import app.feed.ResourceFeedLargeItem
import app.feed.ResourceFeedSmallItem
import io.reactivex.Single

class SpaceFeedItemProvider(
    private val sourceInteractor: SourceInteractor,
    remoteConfigFetcher: RemoteConfigFetcher
) : BaseSourceFeedItemProvider(sourceInteractor) {

    /**
     * Read on first use and then fixed for this instance. NONE mode adds no locking, so the first
     * access must not race across threads.
     */
    private val largeResourceShowingCoefficient by lazy(LazyThreadSafetyMode.NONE) {
        remoteConfigFetcher.getForYouLargeResourceCoefficient()
    }
    private val largeResourceShiftIndex by lazy(LazyThreadSafetyMode.NONE) {
        remoteConfigFetcher.getForYouLargeResourceShiftIndex()
    }
    private val adsShiftIndex by lazy(LazyThreadSafetyMode.NONE) {
        remoteConfigFetcher.getAdsShiftIndex()
    }

    var enabled: Boolean = false
        private set

    override fun generateFeedItems(
        sourceId: String,
        sourceLimit: Int
    ): Single<List<FeedItem>> = sourceInteractor.getSpaceResources(sourceId, sourceLimit)
        .map { resources ->
            val items = mutableListOf<FeedItem>()
            resources.forEachIndexed { index, resource ->
                items.add(createFeedItem(index, resource))
                // one ad slot per 7 resources, offset by adsShiftIndex
                if (enabled && index % 7 == adsShiftIndex) {
                    // The ad goes after its resource, so the list shifts by one for each ad. With
                    // adsShiftIndex 3, ads follow indices 3, 10 and 17, and each ad carries that
                    // resource's index.
                    items.add(AdsFeedSmallHomeItem(index))
                }
            }
            items
        }

    /**
     * With coefficient 5 and shift index 2, indices 2, 7 and 12 become large. A shift index
     * outside 0 until the coefficient never matches, and a zero coefficient throws on the modulo.
     */
    private fun createFeedItem(
        index: Int,
        resource: Resource
    ): FeedItem =
        if (index % largeResourceShowingCoefficient == largeResourceShiftIndex) {
            ResourceFeedLargeItem(resource)
        } else {
            ResourceFeedSmallItem(resource)
        }

    companion object
}
