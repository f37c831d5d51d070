package com.bravebex.evry.presentation.search.tab.people.base

/**
 * Function object form of startFollowing, usable as a () -> Unit callback.
 */
class FollowUserStart internal constructor(
    private val receiver: BasePeopleProfileListPresenter<*>
) : () -> Unit {
    override fun invoke() {
        receiver.startFollowing()
    }
}
