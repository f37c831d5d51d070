package com.bravebex.evry.presentation.home.feed.menu

import com.bravebex.evry.presentation.base.MessageView

/**
 * Implemented by the menu screen. Visibility setters are called once at first attach, except
 * comments, which follow the widget stream.
 */
interface ResourceItemMenuView : MessageView {
    fun showShareResult(url: String, isShowMessage: Boolean, offerId: String)
    fun openResourceUrl(resourceUrl: String)
    fun onDismiss()
    fun setShareRewardVisible(isVisible: Boolean)
    fun setPrivateTabVisible(isVisible: Boolean)
    fun setNewTabVisible(isVisible: Boolean)
    fun setNewTabInBackgroundVisible(isVisible: Boolean)
    fun setCommentsVisible(isVisible: Boolean)
    fun setRemoveVisible(isVisible: Boolean)
    fun showProgress()
    fun hideProgress()
    fun showShareError()
    fun showToastAndClose()
}
