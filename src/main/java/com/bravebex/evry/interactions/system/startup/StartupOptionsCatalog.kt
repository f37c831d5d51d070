package com.bravebex.evry.interactions.system.startup

/**
 * The order is fixed: 21 entries, twelve of them SkipOffer and three each of FinWize,
 * DefaultBrowser and RateUs.
 */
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
