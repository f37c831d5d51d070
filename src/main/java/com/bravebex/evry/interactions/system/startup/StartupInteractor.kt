/*
 * Gives callers a startup-state API over StartupActionsRepository; each method is one forwarding
 * call. Some methods pass a fixed true, and two pick a repository method by isAnonymous. Several
 * names lead to differently named repository methods: setStartupDialogShown goes to
 * setRateUsShown, and setDefaultBrowserShown goes to setStartupDialogShown. Trace a call through
 * both classes before relying on its name. Offer options are keyed by StartupOffer.id.
 */
package com.bravebex.evry.interactions.system.startup

class StartupInteractor(private val startupActionsRepository: StartupActionsRepository) {
    /**
     * Ends in the data source's setRateDone, the flag observeRateDone reads.
     */
    fun setStartupDialogShown(value: Boolean) = startupActionsRepository.setRateUsShown(value)

    /**
     * Ends in the data source's setSearchTutorialShown(true).
     */
    fun markRateUsShown() = startupActionsRepository.setShareAppShown(true)

    /**
     * Ends in the data source's setShareAppDone, which observeShareAppDone reads back.
     */
    fun setShareAppShown(value: Boolean) = startupActionsRepository.setDefaultBrowserShown(value)

    /**
     * Ends in setProSubscriptionTutorialShown, as setStartupDialogState does.
     * observeProSubscriptionTutorialShown reads that flag.
     */
    fun setDefaultBrowserShown(isShown: Boolean) = startupActionsRepository.setStartupDialogShown(isShown)

    fun setOnboardingCompleted(value: Boolean) = startupActionsRepository.setOnboardingCompleted(value)

    fun setCustomizeFeedShown(value: Boolean) = startupActionsRepository.setCustomizeFeedShown(value)

    /**
     * Writes the user-events flag that observeUserEventsShown reads.
     */
    fun markOnboardingCompleted() = startupActionsRepository.setFinWizeShown(true)

    fun getOpenCount() = startupActionsRepository.getOpenCount()

    // Run when the Bravebex search tutorial opens: records that it was shown.
    fun markBravebexSearchTutorialShown() = startupActionsRepository.setBravebexSearchTutorialShown(true)

    fun getLastShownTime() = startupActionsRepository.getLastShownTime()

    /**
     * Reads the flag that setAnonymousModeToastShown writes for the same isAnonymous: the
     * enabled-toast flag when true, the disabled-toast flag when false.
     */
    fun observeUserType(isAnonymous: Boolean) =
        if (isAnonymous) startupActionsRepository.observeOnboardingCompleted()
        else startupActionsRepository.observeDefaultBrowserSet()

    fun observeRateUsShown() = startupActionsRepository.observeRateUsShown()

    /**
     * Keys on the offer's id, so passing StartupOffer.RateUsOffer looks up "rate_us".
     */
    fun observeOptionShown(optionDialogType: StartupOffer) =
        startupActionsRepository.observeOptionShown(optionDialogType.id)

    fun observeShareAppShown() = startupActionsRepository.observeShareAppShown()

    /**
     * Reads the app-search tutorial flag that markBravebexSearchTutorialShown and
     * setBravebexSearchTutorialShown both set.
     */
    fun observeFinWizeShown() = startupActionsRepository.observeFinWizeShown()

    fun observeOffersUpdateDone() = startupActionsRepository.observeOffersUpdateDone()

    fun observeProSubscriptionTutorialShown() = startupActionsRepository.observeProSubscriptionTutorialShown()

    fun observeRateDone() = startupActionsRepository.observeRateDone()

    fun observeShareAppDone() = startupActionsRepository.observeShareAppDone()

    fun observeSpecialFeedTutorialDone() = startupActionsRepository.observeSpecialFeedTutorialDone()

    fun isMoneyBrowserTutorialDone() = startupActionsRepository.observeMoneyBrowserTutorialDone()

    fun observeOfferShown(offerId: String) = startupActionsRepository.observeOfferShown(offerId)

    fun observeUserEventsShown() = startupActionsRepository.observeUserEventsShown()

    fun observeAnonymousTutorialPopupShown() = startupActionsRepository.observeAnonymousTutorialPopupShown()

    fun setAnonymousModeToastShown(isAnonymous: Boolean) =
        if (isAnonymous) startupActionsRepository.setAnonymousModeEnabledToastShown(true)
        else startupActionsRepository.setAnonymousModeDisabledToastShown(true)

    fun setAnonymousTutorialPopupShown() = startupActionsRepository.setAnonymousTutorialPopupShown(true)

    fun setBrowserTutorialDone(value: Boolean) = startupActionsRepository.setBrowserTutorialDone(value)

    fun setOptionAvailable(optionDialogType: StartupOffer, isAvailable: Boolean) =
        startupActionsRepository.setOptionAvailable(optionDialogType.id, isAvailable)

    fun setOpenCount(count: Int) = startupActionsRepository.setOpenCount(count)

    fun setLastShownTime(value: Long) = startupActionsRepository.setLastShownTime(value)

    /**
     * Makes the same write as markBravebexSearchTutorialShown.
     */
    fun setBravebexSearchTutorialShown() = startupActionsRepository.setBravebexSearchTutorialShown(true)

    fun setMoneyBrowserTutorialDone(value: Boolean) = startupActionsRepository.setMoneyBrowserTutorialDone(value)

    fun setOffersUpdateDone(value: Boolean) = startupActionsRepository.setOffersUpdateDone(value)

    fun setStartupDialogState(isShown: Boolean) = startupActionsRepository.setStartupDialogShown(isShown)
}
