/*
 * Turns one source's resources into small feed items. When adsEnabled is set, it also inserts ad
 * items at positions picked by a remote shift index.
 */
package com.bravebex.evry.interactions.social.widgets.feed.providers

import com.bravebex.evry.extensions.getAdsShiftIndex
import com.bravebex.evry.interactions.social.sources.SourceInteractor
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import app.feed.AdsFeedSmallHomeItem
import app.feed.FeedItem
import app.feed.ResourceFeedSmallItem
import io.reactivex.Single

class DefaultFeedItemProvider(
    sourceInteractor: SourceInteractor,
    remoteConfigFetcher: RemoteConfigFetcher,
) : BaseSourceFeedItemProvider(
    sourceInteractor = sourceInteractor
) {

    var adsEnabled: Boolean = false
    var isVisible: Boolean = false

    /**
     * Read from remote config on first use only and then cached, with no locking.
     */
    private val adsShiftIndex: Int by lazy(LazyThreadSafetyMode.NONE) {
        remoteConfigFetcher.getAdsShiftIndex()
    }
    override fun generateFeedItems(sourceId: String, sourceLimit: Int): Single<List<FeedItem>> {
        return loadSourceResources(sourceId, sourceLimit)
            .map { resources ->
                if (adsEnabled) {
                    val list: MutableList<FeedItem> = ArrayList()
                    resources.forEachIndexed { index, resource ->
                        list.add(ResourceFeedSmallItem(resource))
                        // One ad slot per seven resources, offset by the remote shift index
                        if (index % 7 == adsShiftIndex) {
                            // The ad goes right after the resource at that index. For example, a
                            // shift of 2 with ten resources puts ads after indices 2 and 9. A
                            // shift below 0 or above 6 never matches, so no ads appear.
                            list.add(AdsFeedSmallHomeItem(index))
                        }
                    }
                    list
                } else {
                    // Without ads there is exactly one item per resource, so the list is sized up
                    // front.
                    resources.mapTo(ArrayList<FeedItem>(resources.size)) { resource -> ResourceFeedSmallItem(resource) }
                }
            }
    }

    companion object
}
