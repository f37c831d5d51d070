/*
 * Compares rows for the adapter's diff. Identity is full equality of subscription and isSelected,
 * while contents compare only the URL, so toggling a row's selection makes it count as a different
 * item.
 */
package com.bravebex.evry.presentation.adblock.subscriptions

import com.bravebex.base.recyclerview.ItemDiffCallback

class SubscriptionsDiffCallback: ItemDiffCallback<SubscriptionItem>() {
    override fun areItemsTheSame(oldItem: SubscriptionItem, newItem: SubscriptionItem): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: SubscriptionItem, newItem: SubscriptionItem): Boolean {
        return oldItem.subscription.url == newItem.subscription.url
    }
}
