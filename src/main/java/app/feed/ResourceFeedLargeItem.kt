/*
 * Wraps a bare Resource as a feed entry, with the large feed type as default.
 */
package app.feed

import com.bravebex.evry.interactions.social.widgets.feed.FeedType

data class ResourceFeedLargeItem constructor(
    override val resource: Resource,
    override val feedType: FeedType = FeedType.ResourceLarge
) : ResourceFeedItem
