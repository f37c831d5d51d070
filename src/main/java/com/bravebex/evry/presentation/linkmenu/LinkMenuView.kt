/*
 * Commands the link menu presenter gives its screen: which buttons and mode to show, plus opening,
 * sharing and dismissing.
 */
package com.bravebex.evry.presentation.linkmenu

import com.bravebex.evry.presentation.base.MessageView

interface LinkMenuView : MessageView {

    fun setOpenInNewTabVisible(isVisible: Boolean)

    fun showOpenIncognitoButton()

    fun showMode(isLiteMode: Boolean, mode: Int)

    fun openLink(url: String)

    fun showShareDialog(shareLink: String, isShowMessage: Boolean, offerId: String)

    fun onDismiss()
}
