/*
 * Feed item that holds a list of social feed data, with a feed type the caller chooses.
 */
package app.feed

import com.bravebex.evry.interactions.social.widgets.feed.FeedType
import com.bravebex.evry.model.data.source.SocialFeedData

data class ActivityFeedAddSocialItem(
    val socialFeedDataList: List<SocialFeedData>,
    override val feedType: FeedType
) : FeedItem
