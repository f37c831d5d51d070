/*
 * Commands the name entry presenter sends to its screen: progress, prefill, send-button state,
 * keyboard, and the invalid and too-long name errors.
 */
package com.bravebex.evry.presentation.onboarding.ai.entername

import com.bravebex.evry.presentation.base.MessageView

interface OnboardingAiEnterNameView : MessageView {
    fun showProgress()
    fun hideProgress()
    fun setUserName(userName: String)
    fun enableNextButton()
    fun disableNextButton()
    fun hideKeyboard()
    fun showInvalidNameError()
    fun showNameLengthError(maxNameLength: Int)
    fun hideNameError()
}
