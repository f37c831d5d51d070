/*
 * Screen for the invest-level onboarding fragment that forwards its one Boolean to newInstance
 * when the lambda runs.
 */
package com.bravebex.evry.navigation

import app.screens.FragmentScreen
import onboarding.OnboardingInvestLevelFragment

class OnboardingInvestLevelScreen(isOpenedFromOnboarding: Boolean) : FragmentScreen("OnboardingInvestLevelFragment", {
    OnboardingInvestLevelFragment.newInstance(isOpenedFromOnboarding)
})
