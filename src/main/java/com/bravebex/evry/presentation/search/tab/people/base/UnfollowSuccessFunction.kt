/*
 * Wraps a presenter as a (String) -> Unit value, so a uid passed in reaches its unfollow success
 * handler.
 */
package com.bravebex.evry.presentation.search.tab.people.base

/**
 * Unfollow success function
 */
internal class UnfollowSuccessFunction(
    private val presenter: BasePeopleProfileListPresenter<*>
) : (String) -> Unit {

    /**
     * Lets the object be called as a plain function.
     */
    override fun invoke(uid: String) {
        invokeUnFollowSuccess(uid)
    }

    /**
     * Invoke onUnFollowSuccess
     */
    fun invokeUnFollowSuccess(uid: String) {
        presenter.onUnFollowSuccess(uid)
    }

}
