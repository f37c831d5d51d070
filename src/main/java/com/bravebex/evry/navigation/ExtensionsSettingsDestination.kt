/*
 * Destination for the extensions settings screen. It is a single object, and its creator lambda
 * delegates to the createFragment override, which builds a new ExtensionsSettingsFragment each
 * time.
 */
package com.bravebex.evry.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.screens.FragmentScreen
import com.bravebex.evry.presentation.widgets.extensions.ExtensionsSettingsFragment

object ExtensionsSettingsDestination : FragmentScreen(
    tag = "ExtensionsSettingsFragment",
    fragmentCreator = { ExtensionsSettingsDestination.createFragment(it) }
) {

    override fun createFragment(factory: FragmentFactory): Fragment {
        return ExtensionsSettingsFragment.newInstance()
    }
}
