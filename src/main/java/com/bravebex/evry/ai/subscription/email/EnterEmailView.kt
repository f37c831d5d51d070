/*
 * Callbacks that EnterEmailPresenter uses to drive the email screen, added to those of
 * MessageView.
 */
package com.bravebex.evry.ai.subscription.email

import com.bravebex.evry.presentation.base.MessageView

interface EnterEmailView : MessageView {
    fun showProgress()
    fun hideProgress()
    fun showUserEmail(email: String)
    fun showEmailInput()
    fun showEmailValidity(isValid: Boolean)
    fun updateButtonState(state: Boolean)
}
