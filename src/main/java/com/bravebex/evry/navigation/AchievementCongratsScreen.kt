/*
 * Builds a dialog screen whose lambda makes an AchievementCongratsFragment from the four values
 * given at construction, so every fragment made from one screen instance gets the same name, text,
 * preview URL and created value.
 */
package com.bravebex.evry.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.bravebex.evry.presentation.achevements.congrats.AchievementCongratsFragment

class AchievementCongratsScreen(
    name: String,
    text: String,
    previewUrl: String,
    created: Long
) : DialogScreen(
    "AchievementCongratsFragment",
    { factory ->
        createAchievementCongratsFragment(
            name,
            text,
            previewUrl,
            created,
            factory
        )
    }
) {
    companion object {
        /**
         * Kept in the companion because the lambda is written inside the superclass call, where
         * instance members cannot be reached yet.
         */
        private fun createAchievementCongratsFragment(
            name: String,
            text: String,
            previewUrl: String,
            created: Long,
            factory: FragmentFactory
        ): Fragment {
            return AchievementCongratsFragment.newInstance(
                name,
                text,
                previewUrl,
                created
            )
        }
    }
}
