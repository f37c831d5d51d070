/*
 * Base contract for every feed entry: each one must expose its FeedType.
 */
package app.feed

import com.bravebex.evry.interactions.social.widgets.feed.FeedType

interface FeedItem {
    val feedType: FeedType
}
