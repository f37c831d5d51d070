package com.bravebex.evry.presentation.epicbanner.dialogs

import com.arellomobile.mvp.MvpView

/**
 * The epic banner's important statement dialog.
 */
interface EpicBannerImportantStatementView : MvpView {
    fun onDismiss()
}
