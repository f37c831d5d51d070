/*
 * Commands the confirmation presenter sends to its screen: code filling, wrong-code and retry
 * feedback, loading and resend countdown.
 */
package com.bravebex.evry.presentation.signin.confirmation

import com.bravebex.evry.presentation.base.MessageView

interface CodeConfirmationView : MessageView {
    fun fillCode(code: String)
    fun showWrongCodeError()
    fun showRetryPrompt()

    fun showLoading()
    fun hideLoading()

    fun clearCode()

    fun showResendCountdown()
}
