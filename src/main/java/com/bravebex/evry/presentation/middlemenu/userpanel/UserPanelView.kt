/*
 * Lists what the user panel presenter asks of its screen: ad statistics, subscription state and
 * menu closing.
 */
package com.bravebex.evry.presentation.middlemenu.userpanel

import com.bravebex.evry.presentation.base.MessageView

interface UserPanelView : MessageView {
    fun showAdBlockStats(adBlockCount: Int, timeSaved: Long)
    fun showUserState(isPro: Boolean, aiSubscription: String, isLoading: Boolean)
    fun onCloseRequested()
    fun closeMenu()
}
