/*
 * Wraps a ResourceItem as an expandable feed entry, with the large for-you feed type as default.
 */
package app.feed

import com.bravebex.evry.interactions.social.widgets.feed.FeedType

data class ResourceFeedLargeForYouItem constructor(
    override val resourceItem: ResourceItem,
    override val feedType: FeedType = FeedType.ResourceLargeForYou
) : ExpandableItem
