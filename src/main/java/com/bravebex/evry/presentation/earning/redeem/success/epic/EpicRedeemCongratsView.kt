package com.bravebex.evry.presentation.earning.redeem.success.epic

import com.arellomobile.mvp.MvpView
import androidx.annotation.DrawableRes

/**
 * The congratulations dialog after an epic redeem.
 */
interface EpicRedeemCongratsView : MvpView {
    fun onDismiss()
    fun setIcon(@DrawableRes icon: Int)
}
