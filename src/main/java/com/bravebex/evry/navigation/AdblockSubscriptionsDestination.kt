/*
 * Destination for the adblock subscriptions screen. As a Kotlin object it is one shared instance,
 * and its creator lambda calls its own createFragment override to get a new
 * AdblockSubscriptionsFragment.
 */
package com.bravebex.evry.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.screens.FragmentScreen
import com.bravebex.evry.presentation.adblock.subscriptions.AdblockSubscriptionsFragment

object AdblockSubscriptionsDestination : FragmentScreen(
    tag = "AdblockSubscriptionsFragment",
    fragmentCreator = { AdblockSubscriptionsDestination.createFragment(it) }
) {

    override fun createFragment(factory: FragmentFactory): Fragment {
        return AdblockSubscriptionsFragment.newInstance()
    }
}
