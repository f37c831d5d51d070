/*
 * Wraps a result code and an array of permission names in a dialog screen that builds
 * SilentPermissionsFragment on demand.
 */
package com.bravebex.evry.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.bravebex.evry.presentation.permissions.SilentPermissionsFragment

/**
 * The screen holds the caller's array itself, not a copy, so changes made to it before the lambda
 * runs reach the fragment.
 */
class SilentPermissionsScreen(
    resultCode: String,
    permission: Array<String>
) : DialogScreen(
    "SilentPermissionsFragment",
    { factory -> createSilentPermissionsFragment(resultCode, permission, factory) }
) {
    companion object {
        private fun createSilentPermissionsFragment(
            resultCode: String,
            permission: Array<String>,
            factory: FragmentFactory
        ): Fragment {
            return SilentPermissionsFragment.newInstance(resultCode, permission)
        }
    }
}
