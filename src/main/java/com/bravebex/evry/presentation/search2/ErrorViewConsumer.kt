/*
 * Error consumer whose bad-connection case shows the view's error state, with other handling
 * inherited.
 */
package com.bravebex.evry.presentation.search2

import com.bravebex.evry.presentation.base.BaseMoxyPresenter

class ErrorViewConsumer(
    private val presenter: SearchPresenter
) : BaseMoxyPresenter.OnErrorConsumerFor(presenter) {
    override fun showBadConnection() {
        presenter.viewState.showError()
    }
}
