/*
 * Video ad feed entry whose type defaults to AdVideo and whose integer id is required.
 */
package app.feed

import com.bravebex.evry.interactions.social.widgets.feed.FeedType

data class AdVideoItem(
    override val feedType: FeedType = FeedType.AdVideo,
    val id: Int
) : FeedItem
