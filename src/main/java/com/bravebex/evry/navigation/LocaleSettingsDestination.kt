/*
 * Destination for the locale settings screen. It is a single object whose creator delegates to its
 * createFragment override, which returns a new LocaleSettingsFragment.
 */
package com.bravebex.evry.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.screens.FragmentScreen
import com.bravebex.evry.presentation.localesettings.LocaleSettingsFragment

object LocaleSettingsDestination : FragmentScreen(
    tag = "LocaleSettingsFragment",
    fragmentCreator = { LocaleSettingsDestination.createFragment(it) }
) {

    override fun createFragment(factory: FragmentFactory): Fragment {
        return LocaleSettingsFragment.newInstance()
    }
}
