/*
 * Carries a resource id and a web view key into a fragment screen; each run of the lambda makes a
 * new CreateSpaceFragment from those two strings.
 */
package com.bravebex.evry.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.screens.FragmentScreen
import com.bravebex.evry.presentation.spaces.createspace.CreateSpaceFragment

class CreateSpaceScreen(
    resourceId: String,
    webViewKey: String
) : FragmentScreen(
    "CreateSpaceFragment",
    { factory -> createCreateSpaceFragment(resourceId, webViewKey, factory) }
) {
    companion object {
        /**
         * Both values are Strings passed by position, so their order must match newInstance.
         */
        private fun createCreateSpaceFragment(
            resourceId: String,
            webViewKey: String,
            factory: FragmentFactory
        ): Fragment {
            return CreateSpaceFragment.newInstance(resourceId, webViewKey)
        }
    }
}
