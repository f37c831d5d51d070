/*
 * Destination for a list of spaces. It captures four values at construction: the space type and
 * tag, whether the space is the user's own, and whether the toolbar shows. The creator passes all
 * four on each time it runs.
 */
package com.bravebex.evry.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.screens.FragmentScreen
import com.bravebex.evry.presentation.spaces.spacelist.SpaceListFragment

class SpaceListDestination(
    spaceType: String,
    spaceTag: String,
    isOwnSpace: Boolean,
    isToolbarVisible: Boolean
) : FragmentScreen("SpaceListFragment",
    fragmentCreator = { createFragment(spaceType, spaceTag, isOwnSpace, isToolbarVisible, it) }
) {

    private companion object {

        fun createFragment(
            spaceType: String,
            spaceTag: String,
            isOwnSpace: Boolean,
            isToolbarVisible: Boolean,
            factory: FragmentFactory
        ): Fragment {
            // Named arguments keep the two strings and the two booleans from being mixed up, since
            // each pair shares a type.
            return SpaceListFragment.newInstance(
                type = spaceType,
                tag = spaceTag,
                isOwnSpace = isOwnSpace,
                isToolbarVisible = isToolbarVisible
            )
        }
    }
}
