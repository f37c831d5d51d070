package com.bravebex.evry.interactions.system.startup

/**
 * Thin pass-through to StartupActionsLocalDataSource. Each method forwards one call with its
 * argument unchanged and keeps no cache or state of its own. Which stored flag is read or written
 * is decided by the data-source method each wrapper calls, so check the forwarding target, not the
 * wrapper's name, before relying on a flag.
 */
class StartupActionsRepository(
    private val localDataSource: StartupActionsLocalDataSource
) {
    fun setStartupDialogShown(isShown: Boolean) = localDataSource.setProSubscriptionTutorialShown(isShown)

    fun setRateUsShown(value: Boolean) = localDataSource.setRateDone(value)

    fun setShareAppShown(value: Boolean) = localDataSource.setSearchTutorialShown(value)

    fun setDefaultBrowserShown(value: Boolean) = localDataSource.setShareAppDone(value)

    fun setOnboardingCompleted(value: Boolean) = localDataSource.setSpecialFeedTutorialDone(value)

    fun setCustomizeFeedShown(value: Boolean) = localDataSource.setTutorialEnableAdsShown(value)

    fun setFinWizeShown(value: Boolean) = localDataSource.setUserEventsWasShown(value)

    /**
     * Availability is keyed by the type string; StartupInteractor passes StartupOffer.id here.
     */
    fun observeOptionShown(type: String) = localDataSource.getDialogOptionAvailable(type)

    fun getOpenCount() = localDataSource.getExecutionCount()

    fun getLastShownTime() = localDataSource.getFirstAiSubscriptionShowTime()

    fun observeDefaultBrowserSet() = localDataSource.isAnonymousModeDisabledToastShown()

    fun observeOnboardingCompleted() = localDataSource.isAnonymousModeEnabledToastShown()

    fun observeRateUsShown() = localDataSource.isBrowserTutorialDone()

    fun observeShareAppShown() = localDataSource.isAppDefaultBrowserPackage()

    fun observeFinWizeShown() = localDataSource.isAppSearchTutorialWasShown()

    fun observeOffersUpdateDone() = localDataSource.isOffersUpdateDone()

    fun observeProSubscriptionTutorialShown() = localDataSource.isProSubscriptionTutorialWasShown()

    fun observeRateDone() = localDataSource.isRateDone()

    fun observeShareAppDone() = localDataSource.isShareAppDone()

    fun observeSpecialFeedTutorialDone() = localDataSource.isSpecialFeedTutorialDone()

    fun observeOfferShown(offerId: String) = localDataSource.isSpecialOfferDone(offerId)

    fun observeSkipped() = localDataSource.isUserEventsWasShown()

    fun observeRxState() = localDataSource.isAnonymousTutorialPopupShown()

    /**
     * Writes under the same type-string key that observeOptionShown reads.
     */
    fun setOptionAvailable(type: String, isAvailable: Boolean) =
        localDataSource.setDialogOptionAvailable(type, isAvailable)

    fun setOpenCount(count: Int) = localDataSource.setExecutionCount(count)

    fun setLastShownTime(value: Long) = localDataSource.setFirstAiSubscriptionShowTime(value)

    fun setBravebexSearchTutorialShown(value: Boolean) = localDataSource.setAppSearchTutorialShown(value)

    fun setMoneyBrowserTutorialDone(value: Boolean) = localDataSource.setMoneyBrowserTutorialDone(value)

    fun setOffersUpdateDone(value: Boolean) = localDataSource.setOffersUpdateDone(value)

    fun setAnonymousModeDisabledToastShown(value: Boolean) =
        localDataSource.setAnonymousModeDisabledToastShown(value)

    fun setAnonymousModeEnabledToastShown(value: Boolean) =
        localDataSource.setAnonymousModeEnabledToastShown(value)

    fun setAnonymousTutorialPopupShown(value: Boolean) =
        localDataSource.setAnonymousTutorialPopupShown(value)

    fun setBrowserTutorialDone(value: Boolean) =
        localDataSource.setBrowserTutorialDone(value)
}
