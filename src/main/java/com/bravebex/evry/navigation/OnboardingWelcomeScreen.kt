/*
 * Destination keyed "OnboardingAboutFragment" that builds the onboarding about fragment through
 * its newInstance() factory.
 */
package com.bravebex.evry.navigation

import app.screens.FragmentScreen
import com.bravebex.evry.presentation.onboarding.ai.about.OnboardingAboutFragment

object OnboardingWelcomeScreen : FragmentScreen("OnboardingAboutFragment", { OnboardingAboutFragment.newInstance() })
