package com.bravebex.evry.presentation.epicbanner

import com.arellomobile.mvp.MvpView

/**
 * The banner that asks the user to enable ads and earn with them.
 */
interface EpicBannerView : MvpView {
    fun showEpicBanner(epicBanner: EpicBanner)
    fun onEnableMoneySuccess()
    fun onEnableMoneyLater()
}
