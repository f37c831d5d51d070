/*
 * Lets a caller switch a row among follow, unfollow and progress states.
 */
package app.events.ui

interface FollowActions {
    fun showFollowButton()

    fun showUnfollowButton()

    fun showProgress()
}
