package com.bravebex.evry.presentation.search2

/**
 * Hands each submitted query string to presenter.handleTextSearch unchanged.
 */
class QueryTextSubmitFunction(
    private val presenter: SearchPresenter
) : Function1<String, Unit> {
    override fun invoke(query: String) {
        presenter.handleTextSearch(query)
    }
}
