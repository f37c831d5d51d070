/*
 * Destination for the AI summary chat screen whose fragment creator is passed in from outside. The
 * companion's create builds the usual creator from a resource id, a title and a prompt resource.
 */
package com.bravebex.evry.navigation

import aichat.AiSummaryChatFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.screens.Creator
import app.screens.FragmentScreen

class AiSummaryChatDestination(fragmentCreator: Creator<FragmentFactory, Fragment>) : FragmentScreen(
    tag = "AiSummaryChatFragment",
    fragmentCreator = fragmentCreator
) {

    companion object {

        /**
         * Returns a new destination per call, with the three values captured in its creator
         * lambda.
         */
        fun create(
            resourceId: String,
            title: String,
            promptRes: Int = 0
        ) =
            AiSummaryChatDestination(fragmentCreator = { createFragment(resourceId, title, promptRes, it) })

        private fun createFragment(
            resourceId: String,
            title: String,
            promptRes: Int,
            factory: FragmentFactory
        ): Fragment {
            return AiSummaryChatFragment.newInstance(resourceId, title, promptRes)
        }
    }
}
