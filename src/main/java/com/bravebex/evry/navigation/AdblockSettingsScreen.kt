/*
 * Provides one shared screen object whose creator lambda calls
 * AdblockSettingsFragment.newInstance() when invoked.
 */
package com.bravebex.evry.navigation

import app.screens.FragmentScreen
import com.bravebex.evry.presentation.adblock.settings.AdblockSettingsFragment

/**
 * The explicit import makes this extend app.screens.FragmentScreen directly, not the same-package
 * subclass.
 */
object AdblockSettingsScreen : FragmentScreen(
    "AdblockSettingsFragment",
    { AdblockSettingsFragment.newInstance() }
)
