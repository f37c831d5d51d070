/*
 * Error handler for work started for one url: it runs the base handling, then hides the ad only if
 * that url is still current.
 */
package com.bravebex.evry.presentation.browser

import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.infrastructure.FdLog

class PageUrlErrorConsumer(
    private val presenter: BrowserPresenter,
    private val url: String
) : BaseMoxyPresenter.OnErrorConsumerFor(presenter) {
    override fun handleError(error: Throwable) {
        super.handleError(error)
        // If the presenter has moved to another url, the error is only logged, so the new page's
        // view is left alone.
        if (url == presenter.currentUrl) {
            presenter.viewState.hideAd()
        } else {
            FdLog.debug(
                "BrowserPresenter",
                "Ooops... Failed, but url changed while updated " + url + " to " + presenter.currentUrl
            )
        }
    }
}
