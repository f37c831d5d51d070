package com.bravebex.evry.presentation.earning.redeem.signin

import com.arellomobile.mvp.MvpView

/**
 * The redeem sign-in sheet: it opens expanded and closes when the presenter has a result.
 */
interface RedeemSignInView : MvpView {
    fun expand()

    fun dismiss()
}
