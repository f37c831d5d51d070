/*
 * Wraps the presenter as a page callback that matches the onSuccess type of
 * tryLaunchRequestFriends and forwards each page to onSuccessFriendsHandler.
 */
package com.bravebex.evry.presentation.chat.users

import kotlin.Pair
import p3.UserInfo

internal class RequestFriendsPageHandler(
    private val presenter: InviteUsersPresenter
) : (Pair<String?, List<UserInfo>?>) -> Unit {
    override fun invoke(page: Pair<String?, List<UserInfo>?>) {
        presenter.onSuccessFriendsHandler(page)
    }
}
