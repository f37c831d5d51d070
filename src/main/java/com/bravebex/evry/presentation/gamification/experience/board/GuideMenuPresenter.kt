package com.bravebex.evry.presentation.gamification.experience.board

import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import routing.Router

/**
 * Sends the guide menu's choice to the screen that opened it: confirm asks for the guide, cancel
 * for redeeming.
 */
class GuideMenuPresenter(
    private val router: Router,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<GuideMenuView>(errorHandler) {

    private var resultCode = ""

    fun setResultCode(resultCode: String) {
        this.resultCode = resultCode
    }

    fun onConfirmClicked() {
        router.sendResult(resultCode, BoardResult.Guide)
        viewState.onDismiss()
    }

    fun onCancelClicked() {
        router.sendResult(resultCode, BoardResult.Redeem)
    }
}
