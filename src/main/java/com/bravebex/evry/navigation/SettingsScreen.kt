/*
 * Shared screen object whose creator lambda calls SettingsFragment.create().
 */
package com.bravebex.evry.navigation

import app.screens.FragmentScreen
import com.bravebex.evry.presentation.settings.SettingsFragment

object SettingsScreen : FragmentScreen(
    "SettingsFragment",
    { SettingsFragment.create() }
)
