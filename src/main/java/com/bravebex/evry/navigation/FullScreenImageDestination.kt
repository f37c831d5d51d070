/*
 * Destination for showing one image full screen with a title. imageUrl and title are captured per
 * instance and passed by name to FullScreenImageFragment.newInstance each time the creator runs.
 */
package com.bravebex.evry.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.screens.FragmentScreen
import com.bravebex.evry.presentation.profile.fullscreen.FullScreenImageFragment

class FullScreenImageDestination(
    imageUrl: String,
    title: String
) : FragmentScreen("FullScreenImageFragment",
    fragmentCreator = { createFragment(imageUrl, title, it) }
) {

    private companion object {

        fun createFragment(
            imageUrl: String,
            title: String,
            factory: FragmentFactory
        ): Fragment {
            return FullScreenImageFragment.newInstance(
                imageUrl = imageUrl,
                title = title
            )
        }
    }
}
