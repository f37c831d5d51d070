package com.bravebex.evry.presentation.earning.redeem.qrcode

import com.arellomobile.mvp.MvpView

/**
 * The wallet QR code scanner: scanning, checking the scanned address and its outcome.
 */
interface QRCodeView : MvpView {
    fun showInitialState()
    fun showProgress()
    fun hideProgress()
    fun showError()
    fun showWalletValidation(isValid: Boolean, walletAddress: String)
}
