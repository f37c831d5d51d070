/*
 * Defines one screen object keyed "AdblockStatsFragment" whose factory builds the adblock stats
 * fragment through newInstance.
 */
package com.bravebex.evry.navigation

import com.bravebex.evry.presentation.adblock.stats.AdblockStatsFragment
import app.screens.FragmentScreen

object AdblockStatsScreen : FragmentScreen("AdblockStatsFragment", {
    AdblockStatsFragment.newInstance()
})
