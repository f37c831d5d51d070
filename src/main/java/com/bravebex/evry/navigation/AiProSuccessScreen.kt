/*
 * Wraps the purchase type in a dialog screen whose lambda, each time it runs, builds a new
 * AiProSuccessFragment for that type through the companion's private helper.
 */
package com.bravebex.evry.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.bravebex.evry.ai.subscription.successsubscribe.AiProSuccessFragment

class AiProSuccessScreen(
    purchaseType: String
) : DialogScreen(
    "AiProSuccessFragment",
    { factory -> createAiProSuccessFragment(purchaseType, factory) }
) {
    companion object {
        private fun createAiProSuccessFragment(
            purchaseType: String,
            factory: FragmentFactory
        ): Fragment {
            return AiProSuccessFragment.newInstance(purchaseType)
        }
    }
}
