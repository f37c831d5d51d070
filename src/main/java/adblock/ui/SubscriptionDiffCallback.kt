/*
 * Decides item identity by equality and unchanged content by matching url alone, for diffing lists
 * of subscriptions in the adapter.
 */
package adblock.ui

import com.bravebex.base.recyclerview.ItemDiffCallback

import org.adblockplus.libadblockplus.android.Subscription

class SubscriptionDiffCallback : ItemDiffCallback<Subscription>() {
    override fun areItemsTheSame(oldItem: Subscription, newItem: Subscription): Boolean =
        oldItem == newItem

    override fun areContentsTheSame(oldItem: Subscription, newItem: Subscription): Boolean =
        oldItem.url == newItem.url
}
