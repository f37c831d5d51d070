/*
 * Wraps the settings view as a function value, so a subscriber list can be passed to it as a
 * callback.
 */
package com.bravebex.evry.presentation.chat.settings

import entity.ChatFulldiveUser

internal class ChatSubscribersShower(
    private val view: ChatSettingsView
) : (List<@JvmSuppressWildcards ChatFulldiveUser>) -> Unit {

    override fun invoke(userList: List<@JvmSuppressWildcards ChatFulldiveUser>) {
        view.showChatSubscribers(userList)
    }
}
