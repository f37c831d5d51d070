package com.bravebex.evry.presentation.earning.redeem.gopay

import com.arellomobile.mvp.MvpView

/**
 * The GoPay payout form: email, phone number and name checks, sending and its outcome.
 */
interface GopayEnterDataView : MvpView {
    fun setEmail(email: String)
    fun setEmailValid(isValid: Boolean)
    fun setPhoneNumber(phoneNumber: String)
    fun setPhoneNumberValid(isValid: Boolean)
    fun showEmptyNameError()
    fun showNameTooLongError(length: Int)
    fun showNameLength(length: Int)
    fun setSubmitEnabled(isEnabled: Boolean)
    fun showProgress()
    fun hideProgress()
    fun hideKeyboard()
    fun showTransactionError()
    fun showVendorError()
}
