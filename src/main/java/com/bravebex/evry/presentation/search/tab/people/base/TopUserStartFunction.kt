/*
 * Wraps a presenter as a no-argument function value; each call invokes the presenter's
 * view-detached handler.
 */
package com.bravebex.evry.presentation.search.tab.people.base

/**
 * Top user start function
 */
internal class TopUserStartFunction(
    private val presenter: BasePeopleProfileListPresenter<*>
) : () -> Unit {

    override fun invoke() {
        presenter.onViewDetached()
    }

}
