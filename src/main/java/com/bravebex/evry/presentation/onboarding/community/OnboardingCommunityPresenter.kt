/*
 * Sends both continue and skip from the community screen to the onboarding flow manager as a Next
 * action for the Community step. Both buttons therefore move the flow forward in the same way.
 */
package com.bravebex.evry.presentation.onboarding.community

import app.marker.ViewMarker
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.onboarding.OnboardingFlowManager

class OnboardingCommunityPresenter(
    private val onboardingFlowManager: OnboardingFlowManager,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<ViewMarker>(errorHandler) {

    fun onContinue() {
        onboardingFlowManager.handleAction(
            flowStep,
            OnboardingFlowManager.Action.Next
        )
    }

    fun onSkip() {
        onboardingFlowManager.handleAction(
            flowStep,
            OnboardingFlowManager.Action.Next
        )
    }

    companion object {
        /**
         * The single step identifier sent with every action from this presenter.
         */
        private val flowStep = OnboardingFlowManager.Screen.Community
    }

}
