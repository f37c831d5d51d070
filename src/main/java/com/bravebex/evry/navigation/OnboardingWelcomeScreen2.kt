/*
 * Singleton fragment screen showing the ai.welcome OnboardingWelcomeFragment; its name string
 * lacks the 2 that the object's own name carries.
 */
package com.bravebex.evry.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.screens.FragmentScreen
import com.bravebex.evry.presentation.onboarding.ai.welcome.OnboardingWelcomeFragment

object OnboardingWelcomeScreen2 : FragmentScreen(
    "OnboardingWelcomeFragment",
    { factory -> OnboardingWelcomeScreen2.createOnboardingWelcomeFragment(factory) }
) {
    private fun createOnboardingWelcomeFragment(factory: FragmentFactory): Fragment {
        return OnboardingWelcomeFragment.newInstance()
    }
}
