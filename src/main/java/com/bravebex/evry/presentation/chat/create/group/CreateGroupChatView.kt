package com.bravebex.evry.presentation.chat.create.group

import com.arellomobile.mvp.MvpView

/**
 * The create-group-chat form: input limits, privacy switch, create button and the result toasts.
 */
interface CreateGroupChatView : MvpView {
    fun setLimits(channelTitleCounterMaxLength: Int, channelNameCounterMaxLength: Int)
    fun setSwitchVisible(visible: Boolean)
    fun showCreateChatError(chatTitle: String)
    fun showCreateChatSuccess(chatName: String, chatTitle: String)
    fun showTopicIcon(topicTitle: String)
    fun updateCreateChatButtonState(isEnabled: Boolean)
}
