/*
 * Destination for the invest solution screen of one ticker and resource id. Both strings are fixed
 * at construction, and named arguments keep them matched to the right parameters of
 * InvestSolutionFragment.newInstance.
 */
package com.bravebex.evry.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.screens.FragmentScreen
import invest.ui.InvestSolutionFragment

class InvestSolutionDestination(
    ticker: String,
    resourceId: String
) : FragmentScreen(
    tag = "InvestSolutionFragment",
    fragmentCreator = { createFragment(ticker, resourceId, it) }
) {

    private companion object {

        fun createFragment(
            ticker: String,
            resourceId: String,
            factory: FragmentFactory
        ): Fragment {
            return InvestSolutionFragment.newInstance(
                ticker = ticker,
                resourceId = resourceId
            )
        }
    }
}
