/*
 * Destination for choosing a space to move something to, parameterised by a space type and tag
 * that are captured per instance.
 */
package com.bravebex.evry.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.screens.FragmentScreen
import com.bravebex.evry.presentation.spaces.ownspaceslist.moveto.MoveToSpaceListFragment

/**
 * The constructor's tag is only forwarded to the fragment; the screen's own tag stays the fixed
 * string "MoveToSpaceListFragment".
 */
class MoveToSpaceListDestination(
    type: String,
    tag: String
) : FragmentScreen("MoveToSpaceListFragment",
    fragmentCreator = { createFragment(type, tag, it) }
) {

    private companion object {

        fun createFragment(
            type: String,
            tag: String,
            factory: FragmentFactory
        ): Fragment {
            return MoveToSpaceListFragment.newInstance(
                type = type,
                tag = tag
            )
        }
    }
}
