package com.bravebex.evry.presentation.chat.conversation

import com.bravebex.chat.model.data.BravebexUser

/**
 * Function reference to [ChatConversationPresenter.showProfile].
 */
private class ChatConversationPresenterOnUserClicked2(private val receiver: ChatConversationPresenter) :
    (BravebexUser) -> Unit {
    fun showProfile(user: BravebexUser) {
        receiver.showProfile(user)
    }

    /**
     * Lets this object serve as a (BravebexUser) -> Unit callback that forwards to showProfile.
     */
    override fun invoke(user: BravebexUser) = showProfile(user)
}
