/*
 * Wraps a bare Resource as a feed entry, with the small feed type as default.
 */
package app.feed

import com.bravebex.evry.interactions.social.widgets.feed.FeedType

data class ResourceFeedSmallItem constructor(
    override val resource: Resource,
    override val feedType: FeedType = FeedType.ResourceSmall
) : ResourceFeedItem
