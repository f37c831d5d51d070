/*
 * Error consumer that sends a GoogleCaptchaException to presenter.openUrlDirect with the
 * exception's url, and passes every other error to the inherited handling.
 */
package com.bravebex.evry.presentation.search2

import com.bravebex.evry.googlesearch.GoogleCaptchaException
import com.bravebex.evry.presentation.base.BaseMoxyPresenter

class CaptchaErrorConsumer(
    private val presenter: SearchPresenter
) : BaseMoxyPresenter.OnErrorConsumerFor(presenter) {
    override fun handleError(error: Throwable) {
        if (error is GoogleCaptchaException) {
            presenter.openUrlDirect(error.url)
        } else {
            super.handleError(error)
        }
    }
}
