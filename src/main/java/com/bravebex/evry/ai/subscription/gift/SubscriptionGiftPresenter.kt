/*
 * Picks a gift product at random and sends it back through the router under the caller's result
 * code, then tells the view to close. The sheet is expanded only on the first view attach.
 */
package com.bravebex.evry.ai.subscription.gift

import routing.Router
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler

class SubscriptionGiftPresenter(
    private val router: Router,
    errorHandler: ErrorHandler,
) : BaseMoxyPresenter<SubscriptionGiftView>(errorHandler) {
    /**
     * Stays empty until setResultCode is called; submitOffer sends under whatever value is held.
     */
    private var resultCode: String = ""

    fun submitOffer() {
        // Shuffling two items and taking the first gives each product ID an equal chance.
        val productId = listOf(
            "ai-pro-subscription-discount",
            "ai-pro-subscription-long-trial",
        ).shuffled()
            .first()

        router.sendResult(
            resultCode,
            productId
        )

        (viewState as SubscriptionGiftView).onDismiss()
    }

    fun setResultCode(resultCode: String) {
        this.resultCode = resultCode
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        (viewState as SubscriptionGiftView).expandSheet()
    }
}
