/*
 * Exposes the presenter's showLoadingMessages call as a plain () -> Unit value.
 */
package com.bravebex.evry.presentation.chat.conversation

internal class ShowLoadingMessagesFunction(
    private val presenter: ChatConversationPresenter
) : () -> Unit {

    override fun invoke() {
        presenter.showLoadingMessages()
    }
}
