package com.bravebex.evry.navigation

import Q2.c_2
import com.bravebex.evry.presentation.sources.socialplatforms.SocialPlatformsFragment

/**
 * withToolbar defaults to true, so leaving it out passes true along.
 */
class SocialPlatformsScreen(withToolbar: Boolean = true) : c_2(
    "SocialPlatformsFragment",
    { SocialPlatformsFragment.newInstance(withToolbar) }
)
