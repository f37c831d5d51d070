package com.bravebex.evry.presentation.home.feed.menu

import com.bravebex.evry.presentation.base.MessageView

/**
 * Implemented by the menu screen. Visibility setters are called once at first attach, except
 * open-in-app, which follows the widget stream.
 */
interface ResourceItemMenuView : MessageView {
    fun showShareResult(url: String, isShowMessage: Boolean, offerId: String)
    fun openResourceUrl(resourceUrl: String)
    fun onDismiss()
    fun setShareRewardVisible(isVisible: Boolean)
    fun setCopyLinkVisible(isVisible: Boolean)
    fun setSaveVisible(isVisible: Boolean)
    fun setOpenInBrowserVisible(isVisible: Boolean)
    fun setOpenInAppVisible(isVisible: Boolean)
    fun setRemoveVisible(isVisible: Boolean)
    fun showProgress()
    fun hideProgress()
    fun showShareError()
    fun showToastAndClose()
}
