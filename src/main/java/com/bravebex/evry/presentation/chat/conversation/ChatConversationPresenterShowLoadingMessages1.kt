/*
 * Adapts an ErrorHandler into a no-argument callback that calls its showLoadingMessages.
 */
package com.bravebex.evry.presentation.chat.conversation

/**
 * Function reference to [ErrorHandler.showLoadingMessages].
 */
private class ChatConversationPresenterShowLoadingMessages1(private val receiver: ErrorHandler) :
    () -> Unit {
    fun showLoadingMessages() {
        receiver.showLoadingMessages()
    }

    /**
     * Calling the object runs showLoadingMessages, so it fits any () -> Unit parameter.
     */
    override fun invoke() = showLoadingMessages()
}
