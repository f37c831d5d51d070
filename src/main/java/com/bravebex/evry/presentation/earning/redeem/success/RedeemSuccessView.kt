package com.bravebex.evry.presentation.earning.redeem.success

import com.arellomobile.mvp.MvpView

/**
 * The redeem success screen, one message per vendor kind.
 */
interface RedeemSuccessView : MvpView {
    fun showCryptoSuccess()
    fun showGopaySuccess()
    fun showEpicSuccess()
    fun showGiftcardSuccess()
    fun showCharitySuccess()
}
