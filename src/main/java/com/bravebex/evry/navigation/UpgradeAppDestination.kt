/*
 * Destination for the app upgrade screen. It is one shared object whose creator calls its
 * createFragment override to get a new UpgradeAppFragment.
 */
package com.bravebex.evry.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.screens.FragmentScreen
import upgrade.UpgradeAppFragment

object UpgradeAppDestination : FragmentScreen(
    tag = "UpgradeAppFragment",
    fragmentCreator = { UpgradeAppDestination.createFragment(it) }
) {

    override fun createFragment(factory: FragmentFactory): Fragment {
        return UpgradeAppFragment.newInstance()
    }
}
