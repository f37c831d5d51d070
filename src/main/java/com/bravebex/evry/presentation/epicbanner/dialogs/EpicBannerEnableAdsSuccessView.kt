package com.bravebex.evry.presentation.epicbanner.dialogs

import com.arellomobile.mvp.MvpView

/**
 * The dialog shown after ads were enabled from the epic banner.
 */
interface EpicBannerEnableAdsSuccessView : MvpView {
    fun onDismiss()
}
