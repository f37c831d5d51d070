package com.bravebex.evry.presentation.chat.select.chats

import com.arellomobile.mvp.MvpView

/**
 * The chat picker of the share flow: the chats with their selection, progress and the me-topic error.
 */
interface SelectChatsView : MvpView {
    fun setItems(items: List<SelectedChatWrapper>)
    fun showProgress()
    fun showAttachMeTopicError()
}
