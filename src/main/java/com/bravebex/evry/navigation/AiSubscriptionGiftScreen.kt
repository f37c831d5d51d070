/*
 * Supplies a dialog screen for the subscription gift fragment; creation waits inside the lambda,
 * so no fragment exists until the lambda is called with a FragmentFactory.
 */
package com.bravebex.evry.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.bravebex.evry.ai.subscription.gift.AiSubscriptionGiftFragment

/**
 * resultCode, the only argument, is forwarded unchanged to AiSubscriptionGiftFragment.createInstance
 * when the lambda runs.
 */
class AiSubscriptionGiftScreen(
    resultCode: String
) : DialogScreen(
    "AiSubscriptionGiftFragment",
    { factory ->
        createAiSubscriptionGiftFragment(
            resultCode,
            factory
        )
    }
) {
    companion object {
        /**
         * Private and in the companion so the superclass constructor call can use it before the
         * instance exists.
         */
        private fun createAiSubscriptionGiftFragment(
            resultCode: String,
            factory: FragmentFactory
        ): Fragment {
            return AiSubscriptionGiftFragment.createInstance(resultCode)
        }
    }
}
