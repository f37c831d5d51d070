/*
 * Shows the view's progress indicator when invoked, fitting the launchers' onStart callback slot.
 */
package com.bravebex.evry.presentation.chat.users

internal class RequestPeopleShowProgress(
    private val view: InviteUsersView
) : Function0<Unit> {
    override fun invoke() {
        view.showProgress()
    }
}
