/*
 * Maps the about screen's continue tap to Next and its skip tap to Skip for OnboardingFlowManager,
 * and tags each with the About screen. The flow manager alone decides where to go, and this
 * presenter keeps no state.
 */
package com.bravebex.evry.presentation.onboarding.ai.about

import com.arellomobile.mvp.InjectViewState
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.onboarding.OnboardingFlowManager

@InjectViewState
class OnboardingAboutPresenter(
    private val onboardingFlowManager: OnboardingFlowManager,
    errorHandler: ErrorHandler,
) : BaseMoxyPresenter<OnboardingAboutView>(errorHandler) {

    fun onContinueClicked() {
        onboardingFlowManager.handleAction(currentScreen, OnboardingFlowManager.Action.Next)
    }

    fun onSkipClicked() {
        onboardingFlowManager.handleAction(currentScreen, OnboardingFlowManager.Action.Skip)
    }

    companion object {
        private val currentScreen = OnboardingFlowManager.Screen.About
    }
}
