/*
 * Posts recognition outcomes to the router under resultCode. reportResult and reportFailure mark a
 * result as sent, and onDestroy posts Dismissed only when neither has been called.
 */
package com.bravebex.evry.presentation.search2.speechrecognition

import com.arellomobile.mvp.InjectViewState
import routing.Router
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import javax.inject.Inject

@InjectViewState
class SpeechRecognitionPresenter @Inject constructor(
    private val router: Router,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<SpeechRecognitionView>(errorHandler) {
    private var resultSent: Boolean = false
    /**
     * Key for router results; the fragment assigns it right after creating the presenter.
     */
    var resultCode = ""

    fun dismissView() {
        viewState.dismiss()
    }

    fun reportResult(speechToText: String) {
        resultSent = true
        router.setResult(resultCode, RecognitionResult.Success(speechToText))
    }

    fun reportFailure() {
        resultSent = true
        router.setResult(resultCode, RecognitionResult.Failed)
    }

    override fun onDestroy() {
        // Closing without any result counts as a dismissal
        if (!resultSent) {
            resultSent = true
            router.setResult(resultCode, RecognitionResult.Dismissed)
        }
        super.onDestroy()
    }
}
