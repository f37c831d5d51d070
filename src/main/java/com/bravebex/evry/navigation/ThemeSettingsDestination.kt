/*
 * Destination for the theme settings screen. The single object's creator calls its createFragment
 * override, which uses ThemeSettingsFragment.create().
 */
package com.bravebex.evry.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.screens.FragmentScreen
import com.bravebex.evry.presentation.themesettings.ThemeSettingsFragment

object ThemeSettingsDestination : FragmentScreen(
    tag = "ThemeSettingsFragment",
    fragmentCreator = { ThemeSettingsDestination.createFragment(it) }
) {

    override fun createFragment(factory: FragmentFactory): Fragment {
        return ThemeSettingsFragment.create()
    }
}
