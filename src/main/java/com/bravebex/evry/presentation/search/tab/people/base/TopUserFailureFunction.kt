/*
 * Wraps a presenter as a (Throwable) -> Unit value, so any error passed in reaches its generic
 * error handler.
 */
package com.bravebex.evry.presentation.search.tab.people.base

/**
 * Top user failure function
 */
internal class TopUserFailureFunction(
    private val presenter: BasePeopleProfileListPresenter<*>
) : (Throwable) -> Unit {

    /**
     * Lets the object be called as a plain function.
     */
    override fun invoke(error: Throwable) {
        invokeTopUserFailure(error)
    }

    /**
     * Invoke onGenericError
     */
    fun invokeTopUserFailure(error: Throwable) {
        presenter.onGenericError(error)
    }

}
