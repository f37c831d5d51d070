/*
 * Wraps the presenter as a page callback that matches the onSuccess type of tryLaunchRequestPeople
 * and forwards each page to onSuccessPeopleSearchHandler.
 */
package com.bravebex.evry.presentation.chat.users

import kotlin.Pair
import p3.UserInfo

internal class RequestPeoplePageHandler(
    private val presenter: InviteUsersPresenter
) : (Pair<String?, List<UserInfo>?>) -> Unit {
    override fun invoke(page: Pair<String?, List<UserInfo>?>) {
        presenter.onSuccessPeopleSearchHandler(page)
    }
}
