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
    fun setItems(items: List<PanelButtonsPages>)

    fun setUserPanelVisible(isVisible: Boolean)

    fun clearNativeAd()

    fun openInStore()

    fun expand()

    fun openVrShell()

    fun onSizeChanged()

    fun showNativeAd(nativeAdWrapper: NativeAdWrapper, adType: Event, height: Int)

    fun closeMenu(isForceClose: Boolean)

    fun setRefreshEnabled(enabled: Boolean)

    /**
     * Expects a drawable resource id, not a bitmap or color.
     */
    fun setShareIcon(@DrawableRes drawableRes: Int)

    fun setShareEnabled(enabled: Boolean, isShareRewardEnabled: Boolean)

    // Carried out through the members above, which the view state records: new panels and a new
    // orientation re-measure the sheet; an empty slot's click keeps the sheet expanded.
    fun updatePanels() = onSizeChanged()
    fun setPortraitLayout(isPortrait: Boolean) = onSizeChanged()
    fun resetView() = expand()
}
