/*
 * Callbacks a panel button view gets: a user's avatar, or the anonymous state.
 */
package com.bravebex.evry.presentation.middlemenu.menupanel

import com.bravebex.evry.presentation.base.MessageView

interface ImagePanelButtonContract : MessageView {
    fun showUserAvatar(avatarUrl: String)
    fun showAnonymous()
}
