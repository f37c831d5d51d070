/*
 * Destination for the home background settings screen. The single object's creator calls its
 * createFragment override, which uses HomeBackgroundSettingsFragment.create() rather than a
 * newInstance method.
 */
package com.bravebex.evry.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.screens.FragmentScreen
import com.bravebex.evry.presentation.homebackground.HomeBackgroundSettingsFragment

object HomeBackgroundSettingsDestination : FragmentScreen(
    tag = "HomeBackgroundSettingsFragment",
    fragmentCreator = { HomeBackgroundSettingsDestination.createFragment(it) }
) {

    override fun createFragment(factory: FragmentFactory): Fragment {
        return HomeBackgroundSettingsFragment.create()
    }
}
