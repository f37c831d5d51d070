/*
 * Commands the presenter sends to the purchase-success bottom sheet.
 */
package com.bravebex.evry.ai.subscription.successsubscribe

import com.bravebex.evry.presentation.base.MessageView

interface AiProSuccessView : MessageView {

    fun expandBottomSheet()

    fun showPurchaseType(purchaseType: String)
}
