/*
 * Destination for the AI platforms screen. It is a single object whose creator lambda calls its
 * createFragment override, which returns a new AiPlatformsFragment each time.
 */
package com.bravebex.evry.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.screens.FragmentScreen
import com.bravebex.evry.presentation.sources.ai.platforms.fragment.AiPlatformsFragment

object AiPlatformsDestination : FragmentScreen(
    tag = "AiPlatformsFragment",
    fragmentCreator = { AiPlatformsDestination.createFragment(it) }
) {

    override fun createFragment(factory: FragmentFactory): Fragment {
        return AiPlatformsFragment.newInstance()
    }
}
