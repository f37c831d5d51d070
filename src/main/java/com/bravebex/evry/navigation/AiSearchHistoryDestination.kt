/*
 * Destination for the AI search history screen. Each instance captures its resultCode in the
 * creator lambda and hands it to AiSearchHistoryFragment.newInstance.
 */
package com.bravebex.evry.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.bravebex.evry.ai.aisearch.history.AiSearchHistoryFragment

class AiSearchHistoryDestination(
    resultCode: String
) : ScreenWithArguments(
    tag = "AiSearchHistoryFragment",
    fragmentCreator = { createFragment(resultCode, it) }
) {

    // The lambda sits in the superclass constructor call, where only constructor parameters and
    // companion members are reachable, so the helper lives here.
    private companion object {

        fun createFragment(
            resultCode: String,
            factory: FragmentFactory
        ): Fragment {
            return AiSearchHistoryFragment.newInstance(
                resultCode = resultCode
            )
        }
    }
}
