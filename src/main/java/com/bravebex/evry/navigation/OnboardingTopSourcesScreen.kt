/*
 * Singleton fragment screen for the onboarding top-sources step; it takes no arguments and
 * delegates creation to OnboardingTopSourcesFragment.create through a private helper.
 */
package com.bravebex.evry.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.screens.FragmentScreen
import com.bravebex.evry.presentation.onboarding.topsources.OnboardingTopSourcesFragment

object OnboardingTopSourcesScreen : FragmentScreen(
    "OnboardingTopSourcesFragment",
    { factory -> OnboardingTopSourcesScreen.createOnboardingTopSourcesFragment(factory) }
) {
    private fun createOnboardingTopSourcesFragment(factory: FragmentFactory): Fragment {
        return OnboardingTopSourcesFragment.create()
    }
}
