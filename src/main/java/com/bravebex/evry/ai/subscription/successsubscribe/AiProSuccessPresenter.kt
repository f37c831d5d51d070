/*
 * When the view first attaches, the presenter resets the billing manager's state to Undefined and
 * tells the view to expand its sheet and show the text for purchaseType. purchaseType falls back
 * to "type_ai_pro_subscription" unless the fragment's provider sets it first.
 */
package com.bravebex.evry.ai.subscription.successsubscribe

import com.bravebex.evry.interactions.billing.BillingManager
import com.bravebex.evry.interactions.billing.ProcessingState
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler

class AiProSuccessPresenter(
    private val billingManager: BillingManager,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<AiProSuccessView>(errorHandler) {

    var purchaseType: String = "type_ai_pro_subscription"

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        billingManager.setState(ProcessingState.Undefined)
        viewState.expandBottomSheet()
        viewState.showPurchaseType(purchaseType)
    }
}
