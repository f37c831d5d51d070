/*
 * Declares what a chat settings presenter can set on screen: whether the section, description and
 * mute controls are visible, the notifications switch, whether the avatar is clickable, the avatar
 * title, the owner state and the subscriber list.
 */
package com.bravebex.evry.presentation.chat.settings

import com.arellomobile.mvp.MvpView
import entity.ChatFulldiveUser

/**
 * The chat settings screen: avatar, description, notifications, subscribers and owner controls.
 */
interface ChatSettingsView : MvpView {
    fun setSectionVisible(visible: Boolean)
    fun showChatSubscribers(subscribers: List<ChatFulldiveUser>)
    fun setDescriptionVisible(visible: Boolean)
    fun setNotificationsChecked(checked: Boolean)
    fun setMuteSettingsVisible(visible: Boolean)
    fun setAvatarClickable(clickable: Boolean)
    fun initChatOwnerState(owner: Boolean)
    fun showAvatar(title: String)
}
