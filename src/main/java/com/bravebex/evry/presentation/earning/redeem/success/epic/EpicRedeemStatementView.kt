package com.bravebex.evry.presentation.earning.redeem.success.epic

import androidx.annotation.StringRes
import com.arellomobile.mvp.MvpView

/**
 * The bottom sheet telling what an epic redeem does, with the vendor's video.
 */
interface EpicRedeemStatementView : MvpView {
    fun showStatementContent(@StringRes titleRes: Int, @StringRes messageRes: Int, link: String, value: Int)
    fun showStatementHtml(html: String)
    fun showPoster(posterUrl: String)
    fun showVideoPlaceholder()
    fun showVideoPlayer()
    fun showVideoError()
    fun expandBottomSheet()
    fun onDismiss()
}
