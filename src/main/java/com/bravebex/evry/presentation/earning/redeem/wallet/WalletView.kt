package com.bravebex.evry.presentation.earning.redeem.wallet

import com.arellomobile.mvp.MvpView

/**
 * The crypto wallet form: email and address checks, sending and its outcome.
 */
interface WalletView : MvpView {
    fun setEmail(email: String)
    fun setEmailValidity(isValid: Boolean)
    fun showAddressValidity(isValid: Boolean)
    fun setSubmitEnabled(isEnabled: Boolean)
    fun showProgress()
    fun hideProgress()
    fun hideKeyboard()
    fun showRedeemResult(result: String)
    fun showSendError()
    fun showVendorError()
}
