/*
 * Turns section refs into feed items using the provider's stored resources list rather than the
 * refs passed in.
 */
package com.bravebex.evry.interactions.social.widgets.feed.providers

import app.feed.FeedItem

internal class ObserveSocialFeedMapper : (List<BaseForYouFeedItemProvider.FeedSourceResourcesRef>) -> List<FeedItem> {

    /**
     * Must be assigned before the first invoke.
     */
    lateinit var provider: BaseForYouFeedItemProvider

    override fun invoke(feedSourceResourcesRefs: List<BaseForYouFeedItemProvider.FeedSourceResourcesRef>): List<FeedItem> {
        return provider.buildFeedItems(provider.resources)
    }
}
