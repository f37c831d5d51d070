/*
 * Wraps a presenter as a (Throwable) -> Unit value, so any error passed in reaches its unfollow
 * error handler.
 */
package com.bravebex.evry.presentation.search.tab.people.base

/**
 * Unfollow failure function
 */
internal class UnfollowFailureFunction(
    private val presenter: BasePeopleProfileListPresenter<*>
) : (Throwable) -> Unit {

    /**
     * Lets the object be called as a plain function.
     */
    override fun invoke(error: Throwable) {
        invokeUnFollowFailure(error)
    }

    /**
     * Invoke onUnFollowError
     */
    fun invokeUnFollowFailure(error: Throwable) {
        presenter.onUnFollowError(error)
    }

}
