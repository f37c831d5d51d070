package com.bravebex.evry.navigation

import com.bravebex.evry.presentation.adblock.stats.AdblockStatsFragment
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * The key is also the fragment tag and the back-stack lookup key.
 */
object AdblockStatsScreen : FragmentScreen("AdblockStatsFragment", {
    AdblockStatsFragment.newInstance()
})
