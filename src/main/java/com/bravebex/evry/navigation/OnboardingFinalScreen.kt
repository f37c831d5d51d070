/*
 * Singleton screen that creates the final onboarding fragment through create, with no arguments.
 */
package com.bravebex.evry.navigation

import com.bravebex.evry.presentation.onboarding.finalpage.OnboardingFinalFragment
import app.screens.FragmentScreen

object OnboardingFinalScreen : FragmentScreen("OnboardingFinalFragment", { OnboardingFinalFragment.create() })
