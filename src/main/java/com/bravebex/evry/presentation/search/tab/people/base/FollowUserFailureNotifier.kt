package com.bravebex.evry.presentation.search.tab.people.base

/**
 * Function object form of onFollowError, usable as a (Throwable) -> Unit callback.
 */
class FollowUserFailureNotifier internal constructor(
    private val presenter: BasePeopleProfileListPresenter<*>
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        this.presenter.onFollowError(error)
    }
}
