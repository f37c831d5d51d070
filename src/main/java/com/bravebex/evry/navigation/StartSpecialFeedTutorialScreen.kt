/*
 * Dialog screen that starts the special feed tutorial; its single result code is captured at
 * construction and handed to StartSpecialFeedTutorialFragment.newInstance whenever the lambda
 * builds the fragment.
 */
package com.bravebex.evry.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.bravebex.evry.presentation.tutorials.ai.specialfeed.StartSpecialFeedTutorialFragment

class StartSpecialFeedTutorialScreen(
    resultCode: String
) : DialogScreen(
    "StartSpecialFeedTutorialFragment",
    { factory -> createStartSpecialFeedTutorialFragment(resultCode, factory) }
) {
    companion object {
        private fun createStartSpecialFeedTutorialFragment(
            resultCode: String,
            factory: FragmentFactory
        ): Fragment {
            return StartSpecialFeedTutorialFragment.newInstance(resultCode)
        }
    }
}
