package com.bravebex.evry.interactions.system.startup

/**
 * The startup dialogs in the order launches cycle through them (21 entries, twelve of them SkipOffer
 * and three each of FinWize, DefaultBrowser and RateUs): TimelineEventsInteractor starts at the
 * launch count's index and walks on to the first one whose condition holds. SkipOffer always holds,
 * so its slot is a launch that shows no dialog.
 */
object StartupOptionsCatalog {
val options = listOf(
    StartupOffer.SkipOffer,
    StartupOffer.FinWizeOffer,
    StartupOffer.DefaultBrowserOffer,
    StartupOffer.SkipOffer,
    StartupOffer.SkipOffer,
    StartupOffer.RateUsOffer,
    StartupOffer.SkipOffer,
    StartupOffer.FinWizeOffer,
    StartupOffer.DefaultBrowserOffer,
    StartupOffer.SkipOffer,
    StartupOffer.SkipOffer,
    StartupOffer.SkipOffer,
    StartupOffer.RateUsOffer,
    StartupOffer.SkipOffer,
    StartupOffer.SkipOffer,
    StartupOffer.FinWizeOffer,
    StartupOffer.SkipOffer,
    StartupOffer.RateUsOffer,
    StartupOffer.SkipOffer,
    StartupOffer.DefaultBrowserOffer,
    StartupOffer.SkipOffer
)
}
