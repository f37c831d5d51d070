package com.bravebex.evry.interactions.system.startup

/**
 * The startup dialogs in the order launches cycle through them: TimelineEventsInteractor starts at
 * the launch count's index and walks on to the first one whose condition holds. SkipOffer always
 * holds, so its slot is a launch that shows no dialog.
 */
object StartupOptionsCatalog {
    val options: List<StartupOffer> = listOf(
        StartupOffer.SkipOffer,
        StartupOffer.DefaultBrowserOffer,
        StartupOffer.RateUsOffer,
        StartupOffer.ShareAppOffer
    )
}
