package com.bravebex.evry.navigation

import Q2.c_2
import com.bravebex.evry.presentation.adblock.settings.AdblockSettingsFragment

/**
 * Object screen. The key string equals the fragment's simple class name.
 */
object AdblockSettingsScreen : c_2(
    "AdblockSettingsFragment",
    { AdblockSettingsFragment.newInstance() }
)
