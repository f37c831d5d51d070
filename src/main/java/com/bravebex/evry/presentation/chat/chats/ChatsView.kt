package com.bravebex.evry.presentation.chat.chats

import com.arellomobile.mvp.MvpView

/**
 * The chats list and the placeholders shown over it: sign-in, progress, connection error, invite
 * friends and try influencer mode.
 */
interface ChatsView : MvpView {
    fun setItems(items: List<ChatTopicsWrapper>)
    fun setViewVisible(flag: Boolean)
    fun showAttachMeTopicError()
    fun showAuthorization()
    fun showFinishAuthorization()
    fun showInviteFriends()
    fun showProgress()
    fun showTryInfluencerMode()
}
