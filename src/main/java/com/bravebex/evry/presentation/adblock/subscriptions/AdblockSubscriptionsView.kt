/*
 * The screen contract the presenter drives: what the list contains, and a loading state shown
 * around saving.
 */
package com.bravebex.evry.presentation.adblock.subscriptions

import com.bravebex.evry.presentation.base.MessageView

interface AdblockSubscriptionsView: MessageView {
    fun showSubscriptions(items: List<SubscriptionItem>)

    fun showProgress()

    fun hideProgress()
}
