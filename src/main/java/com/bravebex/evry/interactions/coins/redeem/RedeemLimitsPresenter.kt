/*
 * Sends the result code to the router once: on the first view attach, or on destroy if no attach
 * happened.
 */
package com.bravebex.evry.interactions.coins.redeem

import com.bravebex.evry.presentation.base.MessageView
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import routing.Router

class RedeemLimitsPresenter(
    private val router: Router,
    errorHandler: ErrorHandler
): BaseMoxyPresenter<MessageView>(errorHandler) {

    private var resultSent = false
    var resultCode = ""

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        router.sendResult(resultCode, Unit)
        resultSent = true
    }

    override fun onDestroy() {
        // resultSent is set after the first attach, so this sends only when the view was never
        // attached.
        if (!resultSent) {
            resultSent = true
            router.sendResult(resultCode, Unit)
        }
        super.onDestroy()
    }
}
