package com.bravebex.evry.presentation.textdialog

import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.base.MessageView
import routing.Router

class TextMaterialDialogPresenter(
    private val router: Router,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<MessageView>(errorHandler) {

    /**
     * Hands the answer to whoever listens under [resultCode]; only the first answer of a dialog
     * is sent.
     */
    private var resultSent = false

    fun onResult(resultCode: String, result: TextDialogResult) {
        if (!resultSent) {
            resultSent = true
            router.sendResult(resultCode, result)
        }
    }
}
