/*
 * Screen contract for showing or hiding one user message, on top of MessageView's methods.
 */
package com.bravebex.evry.presentation.achevements.congrats

import com.bravebex.evry.presentation.base.MessageView

interface UserMessageView : MessageView {

    fun showUserMessage(userMessageData: UserMessage)
    fun hideUserMessage()

}
