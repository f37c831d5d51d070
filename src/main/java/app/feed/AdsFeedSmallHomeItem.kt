/*
 * Identified feed entry whose type defaults to AdSmall; the id has no default.
 */
package app.feed

import com.bravebex.evry.interactions.social.widgets.feed.FeedType

data class AdsFeedSmallHomeItem(
    override val id: Int,
    override val feedType: FeedType = FeedType.AdSmall
) : IdentifiedItem
