package com.bravebex.evry.navigation

import Q2.c_2
import com.bravebex.evry.presentation.settings.SettingsFragment

/**
 * Object screen, so there is one shared instance, and the fragment takes no arguments.
 */
object SettingsScreen : c_2(
    "SettingsFragment",
    { SettingsFragment.newInstance() }
)
