/*
 * Destination for the details of one space. The constructor's spaceType and spaceTag are captured
 * in the creator and passed to SpaceDetailsFragment.create as its type and tag arguments.
 */
package com.bravebex.evry.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.screens.FragmentScreen
import com.bravebex.evry.presentation.spaces.spacedetails.SpaceDetailsFragment

/**
 * These names differ from the fragment's parameter names; the mapping is spaceType to type and
 * spaceTag to tag.
 */
class SpaceDetailsDestination(
    spaceType: String,
    spaceTag: String
) : FragmentScreen("SpaceDetailsFragment",
    fragmentCreator = { createFragment(spaceType, spaceTag, it) }
) {

    private companion object {

        fun createFragment(
            spaceType: String,
            spaceTag: String,
            factory: FragmentFactory
        ): Fragment {
            return SpaceDetailsFragment.create(
                type = spaceType,
                tag = spaceTag
            )
        }
    }
}
