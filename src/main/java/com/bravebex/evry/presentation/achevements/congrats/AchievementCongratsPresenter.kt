/*
 * Presenter for the congratulation dialog; the close click and the action click both tell the view
 * to dismiss.
 */
package com.bravebex.evry.presentation.achevements.congrats

import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import javax.inject.Inject

class AchievementCongratsPresenter @Inject constructor(
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<AchievementCongratsView>(
    errorHandler
) {
    fun onCloseClicked() {
        viewState.onDismiss()
    }

    fun onActionClicked() {
        viewState.onDismiss()
    }
}
