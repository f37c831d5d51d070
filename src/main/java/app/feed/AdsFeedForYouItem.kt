/*
 * Identified feed entry whose type defaults to AdForYou; the id has no default.
 */
package app.feed

import com.bravebex.evry.interactions.social.widgets.feed.FeedType

data class AdsFeedForYouItem(
    override val id: Int,
    override val feedType: FeedType = FeedType.AdForYou
) : IdentifiedItem
