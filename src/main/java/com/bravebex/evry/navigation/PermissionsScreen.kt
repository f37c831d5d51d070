/*
 * Argument-free singleton screen; each time its lambda runs, PermissionsFragment.create supplies
 * the fragment.
 */
package com.bravebex.evry.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.screens.FragmentScreen
import com.bravebex.evry.presentation.permissions.PermissionsFragment

object PermissionsScreen : FragmentScreen(
    "PermissionsFragment",
    { factory -> PermissionsScreen.createPermissionsFragment(factory) }
) {
    private fun createPermissionsFragment(factory: FragmentFactory): Fragment {
        return PermissionsFragment.create()
    }
}
