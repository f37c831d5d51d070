package com.bravebex.evry.presentation.earning.dialogs

import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.base.QuestsFeedView
import routing.Router

/**
 * Answers the survey screen-out dialog under its result code: true when the user takes the
 * primary action, false when the dialog closes any other way. The answer is sent once, on dismiss.
 */
class SurveyFallbackPresenter(
    private val router: Router,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<QuestsFeedView>(errorHandler) {

    private var resultCode = ""
    private var isPrimaryChosen = false
    private var isResultSent = false

    fun setResultCode(resultCode: String) {
        this.resultCode = resultCode
    }

    fun onPrimaryActionClicked() {
        isPrimaryChosen = true
    }

    fun onSecondaryActionClicked() {
        isPrimaryChosen = false
    }

    fun onDismiss() {
        if (!isResultSent) {
            isResultSent = true
            router.sendResult(resultCode, isPrimaryChosen)
        }
    }
}
