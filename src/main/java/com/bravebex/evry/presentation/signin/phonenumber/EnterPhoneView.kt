/*
 * The view's screen actions: enable Next, show or hide loading, show errors, and display the
 * formatted number.
 */
package com.bravebex.evry.presentation.signin.phonenumber

import com.bravebex.evry.presentation.base.MessageView

interface EnterPhoneView : MessageView {
    fun setNextEnabled(enabled: Boolean)
    fun showError(message: String)
    fun showLoading()
    fun hideLoading()
    fun hideKeyboard()
    fun showInvalidCodeError()
    fun showPhoneNumber(phoneNumber: String)
}
