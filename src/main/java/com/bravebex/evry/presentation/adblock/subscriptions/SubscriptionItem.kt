/*
 * One list row: a subscription and whether its URL is selected.
 */
package com.bravebex.evry.presentation.adblock.subscriptions

import org.adblockplus.libadblockplus.android.Subscription

data class SubscriptionItem(
    val subscription: Subscription,
    val isSelected: Boolean
)
