package com.bravebex.evry.navigation

import Q2.c_2
import com.bravebex.evry.presentation.onboarding.ai.about.OnboardingAboutFragment

/**
 * Takes no arguments; the fragment is built only when the lambda runs.
 */
object OnboardingWelcomeScreen : c_2("OnboardingWelcomeFragment", { OnboardingAboutFragment.newInstance() })
