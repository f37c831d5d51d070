/*
 * Singleton screen that builds the ad-block onboarding fragment, taking no arguments, under a
 * fixed key.
 */
package com.bravebex.evry.navigation

import com.bravebex.evry.presentation.onboarding.adblock.OnboardingAdBlockFragment
import app.screens.FragmentScreen

object OnboardingAdBlockScreen : FragmentScreen("OnboardingAdBlockFragment", { OnboardingAdBlockFragment.newInstance() })
