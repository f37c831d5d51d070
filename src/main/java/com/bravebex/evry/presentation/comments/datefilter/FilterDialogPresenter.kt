/*
 * Sends the dialog's outcome to the router under the result code set by the fragment. The outcome
 * is the selected string from selectItem, or Unit from onDestroy when nothing was selected, so the
 * receiver must tell a String from Unit.
 */
package com.bravebex.evry.presentation.comments.datefilter

import com.arellomobile.mvp.InjectViewState
import routing.Router
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.base.MessageView

@InjectViewState
class FilterDialogPresenter(
    private val router: Router, errorHandler: ErrorHandler
) : BaseMoxyPresenter<MessageView>(errorHandler) {
    private var resultSent = false
    private var resultCode = ""

    fun selectItem(item: String) {
        // Set so that onDestroy skips the Unit result.
        resultSent = true
        router.sendResult(resultCode, item)
    }

    fun setResultCode(code: String) {
        resultCode = code
    }

    override fun onDestroy() {
        // Report an empty result if nothing was selected
        if (!resultSent) {
            resultSent = true
            router.sendResult(resultCode, Unit)
        }
        super.onDestroy()
    }
}
