package com.bravebex.evry.presentation.search2

import com.bravebex.evry.presentation.base.BaseMoxyPresenter

class ErrorViewConsumer(
    private val presenter: SearchPresenter
) : BaseMoxyPresenter.OnErrorConsumerFor(presenter) {
    /**
     * Casts the view state to SearchView2; any other view type throws.
     */
    override fun showBadConnection() {
        (presenter.viewState as SearchView2).showError()
    }
}
