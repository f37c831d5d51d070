/*
 * Screen contract for space details: titles, messages, a context menu and hiding the tab layout.
 */
package com.bravebex.evry.presentation.spaces.spacedetails

import com.bravebex.evry.presentation.base.MessageView

interface SpaceDetailsView : MessageView {

    fun setQuickSaveTitle()

    fun showContextMenu()

    fun hideTabLayout()

    fun showMessage(messageId: Int)

    fun setTitle(title: String)
}
