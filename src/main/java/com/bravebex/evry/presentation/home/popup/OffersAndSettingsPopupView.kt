package com.bravebex.evry.presentation.home.popup

import com.arellomobile.mvp.MvpView

/**
 * The offers and settings popup with its ad-block banner and coin count.
 */
interface OffersAndSettingsPopupView : MvpView {
    fun showAdBlockBanner()
    fun hideAdBlockBanner()
    fun setCoinsCount(coins: Int)
    fun showAdBlockCount(count: Int, duration: Long)
}
