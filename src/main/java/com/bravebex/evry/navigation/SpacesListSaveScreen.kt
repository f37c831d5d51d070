/*
 * Singleton fragment screen named SpacesListSaveFragment, though the fragment it builds comes from
 * OwnSpacesListFragment.newInstance; code matching on the name string must use the former.
 */
package com.bravebex.evry.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.screens.FragmentScreen
import com.bravebex.evry.presentation.spaces.ownspaceslist.OwnSpacesListFragment

object SpacesListSaveScreen : FragmentScreen(
    "SpacesListSaveFragment",
    { factory -> SpacesListSaveScreen.createSpacesListSaveFragment(factory) }
) {
    private fun createSpacesListSaveFragment(factory: FragmentFactory): Fragment {
        return OwnSpacesListFragment.newInstance()
    }
}
