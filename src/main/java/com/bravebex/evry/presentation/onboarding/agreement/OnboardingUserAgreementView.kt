/*
 * With AddToEndStrategy, Moxy replays the queued visibility command to each newly attached view,
 * so a recreated fragment gets it again.
 */
package com.bravebex.evry.presentation.onboarding.agreement

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import app.marker.ViewMarker

@StateStrategyType(AddToEndStrategy::class)
interface OnboardingUserAgreementView : ViewMarker {
    fun setCustomiseAdsAgreementVisibility(isVisible: Boolean)
}
