/*
 * Singleton fragment screen for push notification settings, with no arguments; its lambda calls a
 * private helper that returns PushSettingsFragment.newInstance.
 */
package com.bravebex.evry.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.screens.FragmentScreen
import com.bravebex.evry.presentation.pushsettings.PushSettingsFragment

object PushSettingsScreen : FragmentScreen(
    "PushSettingsFragment",
    { factory -> PushSettingsScreen.createPushSettingsFragment(factory) }
) {
    private fun createPushSettingsFragment(factory: FragmentFactory): Fragment {
        return PushSettingsFragment.newInstance()
    }
}
