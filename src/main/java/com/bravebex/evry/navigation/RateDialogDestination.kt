/*
 * Dialog destination for rating the app. The title and description are captured per instance and
 * passed by name to RateDialogFragment.newInstance.
 */
package com.bravebex.evry.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.bravebex.evry.presentation.rateapp.RateDialogFragment

class RateDialogDestination(
    title: String,
    description: String
) : DialogScreen("RateDialogFragment",
    fragmentCreator = { createFragment(title, description, it) }
) {

    private companion object {

        fun createFragment(
            title: String,
            description: String,
            factory: FragmentFactory
        ): Fragment {
            return RateDialogFragment.newInstance(
                title = title,
                description = description
            )
        }
    }
}

/**
 * RateUsScreen names the same class, so both names build identical destinations.
 */
typealias RateUsScreen = RateDialogDestination
