/*
 * Turns the ad-block screen's taps into OnboardingFlowManager actions for the AdBlock screen:
 * enable sends Toggle(true) and disable sends Toggle(false).
 */
package com.bravebex.evry.presentation.onboarding.adblock

import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.onboarding.OnboardingFlowManager

class OnboardingAdBlockPresenter(
    private val onboardingFlowManager: OnboardingFlowManager,
    errorHandler: ErrorHandler
) :
    BaseMoxyPresenter<OnboardingAdBlockView>(errorHandler) {
    fun enableAdBlock() {
        onboardingFlowManager.handleAction(
            adBlockStep,
            OnboardingFlowManager.Action.Toggle(true)
        )
    }

    /**
     * The fragment's skip button also calls this, so skipping is reported as Toggle(false) rather
     * than a Skip action.
     */
    fun disableAdBlock() {
        onboardingFlowManager.handleAction(
            adBlockStep,
            OnboardingFlowManager.Action.Toggle(false)
        )
    }

    companion object {
        private val adBlockStep = OnboardingFlowManager.Screen.AdBlock
    }
}
