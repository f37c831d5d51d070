/*
 * Dialog destination for the pro subscription offer. It is one shared object whose creator calls
 * its createFragment override to build a new ProSubscriptionFragment.
 */
package com.bravebex.evry.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.bravebex.evry.presentation.extensions.subscription.ProSubscriptionFragment

object ProSubscriptionDestination : DialogScreen(
    tag = "ProSubscriptionFragment",
    fragmentCreator = { ProSubscriptionDestination.createFragment(it) }
) {

    override fun createFragment(factory: FragmentFactory): Fragment {
        return ProSubscriptionFragment.newInstance()
    }
}
