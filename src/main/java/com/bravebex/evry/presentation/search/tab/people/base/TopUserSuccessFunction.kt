/*
 * Wraps a presenter as a (String) -> Unit value, so a uid passed in reaches its top-user success
 * handler.
 */
package com.bravebex.evry.presentation.search.tab.people.base

/**
 * Top user success function
 */
internal class TopUserSuccessFunction(
    private val presenter: BasePeopleProfileListPresenter<*>
) : (String) -> Unit {

    /**
     * Lets the object be called as a plain function.
     */
    override fun invoke(uid: String) {
        invokeTopUserSuccess(uid)
    }

    /**
     * Invoke onTopUserSuccess
     */
    fun invokeTopUserSuccess(uid: String) {
        presenter.onTopUserSuccess(uid)
    }
}
