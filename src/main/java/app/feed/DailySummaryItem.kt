/*
 * Feed entry that has no data besides its type, which defaults to DailySummary.
 */
package app.feed

import com.bravebex.evry.interactions.social.widgets.feed.FeedType

data class DailySummaryItem(override val feedType: FeedType = FeedType.DailySummary) : FeedItem
