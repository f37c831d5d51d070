package com.bravebex.evry.presentation.middlemenu

import androidx.annotation.DrawableRes
import ads.NativeAdWrapper
import com.bravebex.evry.presentation.base.MessageView
import com.bravebex.evry.presentation.middlemenu.menupanel.PanelButtonsPages
import event.Event

/**
 * Screen contract driven by the middle menu; MessageView supplies message display.
 */
interface MiddleMenuView: MessageView {
    fun showPanelPages(items: List<PanelButtonsPages>)

    fun setMenuVisible(isVisible: Boolean)

    fun hideNativeAd()

    fun hideAdProgress()

    fun resetPanelPages()

    fun showAdProgress()

    fun refreshMenu()

    fun showNativeAd(nativeAdWrapper: NativeAdWrapper, adType: Event, height: Int)

    fun closeMenu(isForceClose: Boolean)

    fun setAdEnabled(enabled: Boolean)

    /**
     * Expects a drawable resource id, not a bitmap or color.
     */
    fun setAdIcon(@DrawableRes drawableRes: Int)

    fun setShareEnabled(enabled: Boolean, isShareRewardEnabled: Boolean)
}
