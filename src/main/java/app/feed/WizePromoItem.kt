/*
 * Feed entry that has no data besides its type, which defaults to WizePromoBanner.
 */
package app.feed

import com.bravebex.evry.interactions.social.widgets.feed.FeedType

data class WizePromoItem(override val feedType: FeedType = FeedType.WizePromoBanner) : FeedItem
