/*
 * Wraps a presenter so its onFollowSuccess can be passed wherever a (String) -> Unit callback is
 * expected.
 */
package com.bravebex.evry.presentation.search.tab.people.base

class FollowUserSuccessNotifier internal constructor(
    private val presenter: BasePeopleProfileListPresenter<*>
) : (String) -> Unit {
    override fun invoke(profileId: String) {
        this.presenter.onFollowSuccess(profileId)
    }
}
