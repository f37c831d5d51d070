/*
 * Wraps a presenter as a no-argument function value; each call invokes the presenter's
 * view-attached handler.
 */
package com.bravebex.evry.presentation.search.tab.people.base

/**
 * Unfollow start function
 */
internal class UnfollowStartFunction(
    private val presenter: BasePeopleProfileListPresenter<*>
) : () -> Unit {

    override fun invoke() {
        presenter.onViewAttached()
    }

}
