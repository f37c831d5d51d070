package com.bravebex.evry.navigation

/**
 * The home feeds, where the epic banner's dialogs return to once ads are enabled.
 */
val NavigationScreens get() = TabScreens.HomeFeedsScreen()
