/*
 * Lets the presenter expand and dismiss the gift sheet.
 */
package com.bravebex.evry.ai.subscription.gift

import com.bravebex.evry.presentation.base.MessageView

interface SubscriptionGiftView : MessageView {
    fun onDismiss()

    fun expandSheet()
}
