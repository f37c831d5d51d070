/*
 * Decides for a list diff whether two feed entries are the same item and whether their content
 * changed. Each branch handles one pair of the same concrete FeedItem type. A pair of different
 * types, or of a type not listed, falls to else and never matches. Identity and content use
 * different fields per type, so for some types a change ends identity and for others it only marks
 * the content as changed.
 */
package app.presentation.diff

import app.feed.ActivityFeedAddSocialItem
import app.feed.AdsFeedForYouItem
import app.feed.AdsFeedSmallHomeItem
import app.feed.DailySummaryItem
import app.feed.ExpandableItem
import app.feed.FeedItem
import app.feed.ResourceFeedItem
import app.feed.WizePromoItem

class FeedItemDiffCallback : com.bravebex.base.recyclerview.ItemDiffCallback<FeedItem>() {

    /**
     * ResourceFeedItem identity compares the whole resource, while the content check below
     * compares only its id. A resource with any changed field therefore stops matching here and
     * never reaches the content check.
     */
    override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean = when {
        oldItem is ResourceFeedItem && newItem is ResourceFeedItem -> (
                oldItem.resource == newItem.resource
                        && oldItem.feedType.type == newItem.feedType.type
                )
        // Requiring equal state means an expanded or collapsed ExpandableItem counts as a
        // different item, not as the same item with changed content.
        oldItem is ExpandableItem && newItem is ExpandableItem -> (
                oldItem.state.resource.id == newItem.state.resource.id
                        && oldItem.feedType.type == newItem.feedType.type
                        && oldItem.state == newItem.state
                )
        // DailySummaryItem and WizePromoItem use the same feedType check in both methods. A
        // matched pair of these always also has the same content.
        oldItem is DailySummaryItem && newItem is DailySummaryItem -> (
                oldItem.feedType == newItem.feedType
                )
        oldItem is WizePromoItem && newItem is WizePromoItem -> (
                oldItem.feedType == newItem.feedType
                )
        // Ads items match only when equal under their own equals. Their content check then needs
        // only the feed type and id.
        oldItem is AdsFeedSmallHomeItem && newItem is AdsFeedSmallHomeItem -> (
                oldItem == newItem
                )
        oldItem is AdsFeedForYouItem && newItem is AdsFeedForYouItem -> (
                oldItem == newItem
                )
        // Social items match only when their feed type and whole data list are equal, order
        // included.
        oldItem is ActivityFeedAddSocialItem && newItem is ActivityFeedAddSocialItem -> (
                oldItem.feedType.type == newItem.feedType.type
                        && oldItem.socialFeedDataList == newItem.socialFeedDataList
                )
        else -> false
    }

    /**
     * This is reached only for pairs that areItemsTheSame matched, so each branch checks only what
     * identity left open.
     */
    override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem): Boolean = when {
        oldItem is ResourceFeedItem && newItem is ResourceFeedItem -> (
                oldItem.resource.id == newItem.resource.id
                        && oldItem.feedType.type == newItem.feedType.type
                )
        oldItem is ExpandableItem && newItem is ExpandableItem -> (
                oldItem.state.resource.id == newItem.state.resource.id
                        && oldItem.feedType.type == newItem.feedType.type
                )
        oldItem is AdsFeedSmallHomeItem && newItem is AdsFeedSmallHomeItem -> (
                oldItem.feedType.type == newItem.feedType.type
                        && oldItem.id == newItem.id
                )
        oldItem is AdsFeedForYouItem && newItem is AdsFeedForYouItem -> (
                oldItem.feedType.type == newItem.feedType.type
                        && oldItem.id == newItem.id
                )
        oldItem is DailySummaryItem && newItem is DailySummaryItem -> (
                oldItem.feedType == newItem.feedType
                )
        oldItem is WizePromoItem && newItem is WizePromoItem -> (
                oldItem.feedType == newItem.feedType
                )
        oldItem is AdsFeedSmallHomeItem && newItem is AdsFeedSmallHomeItem -> (
                oldItem.feedType.type == newItem.feedType.type
                        && oldItem.id == newItem.id
                )
        oldItem is AdsFeedForYouItem && newItem is AdsFeedForYouItem -> (
                oldItem.feedType.type == newItem.feedType.type
                        && oldItem.id == newItem.id
                )
        // The list check runs one way only. Contents count as the same when every new entry is
        // already in the old list. A new list [a] against an old [a, b] passes, while [a, c]
        // against [a] fails. Order and repeats are ignored.
        oldItem is ActivityFeedAddSocialItem && newItem is ActivityFeedAddSocialItem -> (
                oldItem.feedType.type == newItem.feedType.type
                        && oldItem.socialFeedDataList.containsAll(newItem.socialFeedDataList)
                )
        else -> false
    }

}
