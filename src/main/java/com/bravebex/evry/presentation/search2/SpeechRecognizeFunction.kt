/*
 * No-argument callback that calls presenter.onSpeechRecognize each time it is invoked.
 */
package com.bravebex.evry.presentation.search2

class SpeechRecognizeFunction(
    private val presenter: SearchPresenter
) : Function0<Unit> {
    override fun invoke() {
        presenter.onSpeechRecognize()
    }
}
