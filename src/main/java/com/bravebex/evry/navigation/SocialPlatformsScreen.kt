/*
 * Screen for social platforms taking a toolbar flag that defaults to true.
 */
package com.bravebex.evry.navigation

import app.screens.FragmentScreen
import com.bravebex.evry.presentation.sources.socialplatforms.SocialPlatformsFragment

/**
 * The flag is forwarded unchanged to SocialPlatformsFragment.newInstance when the lambda runs.
 */
class SocialPlatformsScreen(withToolbar: Boolean = true) : FragmentScreen(
    "SocialPlatformsFragment",
    { SocialPlatformsFragment.newInstance(withToolbar) }
)
