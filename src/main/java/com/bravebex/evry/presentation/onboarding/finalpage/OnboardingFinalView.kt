/*
 * Commands the final-page presenter sends to switch its continue button.
 */
package com.bravebex.evry.presentation.onboarding.finalpage

import com.bravebex.evry.presentation.base.MessageView

interface OnboardingFinalView : MessageView {
    fun disableButton()
    fun enableButton()
}
