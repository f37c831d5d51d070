package com.bravebex.evry.presentation.tutorials.hideads

import com.arellomobile.mvp.MvpView

/**
 * The hide-ads tutorial sheet.
 */
interface HideAdsView : MvpView {
    fun expandSheet()
    fun onDismiss()
}
