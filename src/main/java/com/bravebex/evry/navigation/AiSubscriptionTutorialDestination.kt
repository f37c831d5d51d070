/*
 * Destination for the AI subscription tutorial. Each instance fixes isProUser when it is
 * constructed, and its creator forwards that flag to AiSubscriptionTutorialFragment.newInstance,
 * so different flags need separate destination instances.
 */
package com.bravebex.evry.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.screens.FragmentScreen
import com.bravebex.evry.ai.subscription.tutorial.AiSubscriptionTutorialFragment

class AiSubscriptionTutorialDestination(
    isProUser: Boolean
) : FragmentScreen("AiSubscriptionTutorialFragment",
    fragmentCreator = { createFragment(isProUser, it) }
) {

    private companion object {

        fun createFragment(
            isProUser: Boolean,
            factory: FragmentFactory
        ): Fragment {
            return AiSubscriptionTutorialFragment.newInstance(isProUser = isProUser)
        }
    }
}
