/*
 * Connects startup and offer state to StartupActionsLocalDataSource through three kinds of
 * methods. The first group forwards one-to-one to data-source getters and setters, and the
 * data-source name often differs from the repository's. The per-offer methods wrap setter and
 * provider objects that take an offer id. The rest read or write single keys in the data source's
 * sharedPreferences through readFlag, observeFlag and writeFlag. Reads come back as Single or
 * Observable, and writes as whatever fromAction or the data source returns.
 */
package com.bravebex.evry.interactions.system.startup

import app.prefs.observeSettingsBoolean
import com.bravebex.evry.extensions.fromAction
import com.bravebex.evry.extensions.getBooleanProperty
import com.bravebex.evry.extensions.setBooleanProperty
import com.bravebex.evry.extensions.setIntProperty
import com.bravebex.evry.extensions.setLongProperty
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

class StartupActionsRepository(
    private val localDataSource: StartupActionsLocalDataSource
) {
    /**
     * Writes the pro-subscription tutorial flag. StartupInteractor's setDefaultBrowserShown and
     * setStartupDialogState both end here, and observeProSubscriptionTutorialShown reads it back.
     */
    fun setStartupDialogShown(isShown: Boolean) = localDataSource.setProSubscriptionTutorialShown(isShown)

    /**
     * Stores through setRateDone, so observeRateDone reads what this writes.
     */
    fun setRateUsShown(value: Boolean) = localDataSource.setRateDone(value)

    /**
     * Stores the search-tutorial flag via setSearchTutorialShown.
     * StartupInteractor.markRateUsShown calls this with true.
     */
    fun setShareAppShown(value: Boolean) = localDataSource.setSearchTutorialShown(value)

    /**
     * Stores the share-app flag that observeShareAppDone reads.
     */
    fun setDefaultBrowserShown(value: Boolean) = localDataSource.setShareAppDone(value)

    /**
     * Stores the special-feed tutorial flag that observeSpecialFeedTutorialDone reads.
     */
    fun setOnboardingCompleted(value: Boolean) = localDataSource.setSpecialFeedTutorialDone(value)

    fun setCustomizeFeedShown(value: Boolean) = localDataSource.setTutorialEnableAdsShown(value)

    /**
     * Stores the user-events flag that observeUserEventsShown reads.
     * StartupInteractor.markOnboardingCompleted calls this with true.
     */
    fun setFinWizeShown(value: Boolean) = localDataSource.setUserEventsWasShown(value)

    /**
     * StartupInteractor passes a StartupOffer id as type, and setOptionAvailable writes under the
     * same type.
     */
    fun observeOptionShown(type: String) = localDataSource.getDialogOptionAvailable(type)

    fun getOpenCount() = localDataSource.getExecutionCount()

    /**
     * Read from the first AI-subscription show time, the same value setLastShownTime writes.
     */
    fun getLastShownTime() = localDataSource.getFirstAiSubscriptionShowTime()

    /**
     * Reads the anonymous-mode-disabled toast flag. StartupInteractor.observeUserType picks this
     * when isAnonymous is false.
     */
    fun observeDefaultBrowserSet() = localDataSource.isAnonymousModeDisabledToastShown()

    /**
     * Reads the anonymous-mode-enabled toast flag. StartupInteractor.observeUserType picks this
     * when isAnonymous is true.
     */
    fun observeOnboardingCompleted() = localDataSource.isAnonymousModeEnabledToastShown()

    /**
     * Reads the browser-tutorial flag that setBrowserTutorialDone writes.
     */
    fun observeRateUsShown() = localDataSource.isBrowserTutorialDone()

    fun observeShareAppShown() = localDataSource.isAppDefaultBrowserPackage()

    /**
     * Reads the app-search tutorial flag that setBravebexSearchTutorialShown writes.
     */
    fun observeFinWizeShown() = localDataSource.isAppSearchTutorialWasShown()

    fun observeOffersUpdateDone() = localDataSource.isOffersUpdateDone()

    fun observeProSubscriptionTutorialShown() = localDataSource.isProSubscriptionTutorialWasShown()

    fun observeRateDone() = localDataSource.isRateDone()

    fun observeShareAppDone() = localDataSource.isShareAppDone()

    fun observeSpecialFeedTutorialDone() = localDataSource.isSpecialFeedTutorialDone()

    fun observeOfferShown(offerId: String) = localDataSource.isSpecialOfferDone(offerId)

    fun observeUserEventsShown() = localDataSource.isUserEventsWasShown()

    fun observeAnonymousTutorialPopupShown() = localDataSource.isAnonymousTutorialPopupShown()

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

    /**
     * The action is a SpecialOfferDoneSetter for this offerId. observeOfferShown reads through
     * isSpecialOfferDone with the same offerId.
     */
    fun setOfferFlag(offerId: String, flag: Boolean) = fromAction(SpecialOfferDoneSetter(localDataSource, offerId, flag))

    fun setOfferShownTime(offerId: String, time: Long) =
        fromAction(RecurrentOfferPushShowTimeSetter(localDataSource, offerId, time))

    /**
     * The provider is handed straight to Single.fromCallable, so it runs again on every
     * subscription rather than once.
     */
    fun observeOfferTime(offerId: String): Single<Long> =
        Single.fromCallable(RecurrentOfferPushShowTimeProvider(localDataSource, offerId))

    // The startup flags below live in the same preferences store, each under the key its name gives.
    private fun readFlag(key: String): Single<Boolean> =
        Single.fromCallable { localDataSource.sharedPreferences.get().getBooleanProperty(key, false) }

    /**
     * Unlike readFlag, returns the Observable from observeSettingsBoolean instead of one Single
     * read. Callers get an Observable for KEY_EPIC_BANNER_SHOWN and the I, P and R flags.
     */
    private fun observeFlag(key: String): Observable<Boolean> =
        localDataSource.sharedPreferences.observeSettingsBoolean(key, false)

    /**
     * Shared by every set, mark and clear flag method below, so each one writes a Boolean under
     * its own literal key.
     */
    private fun writeFlag(key: String, value: Boolean): Completable =
        fromAction { localDataSource.sharedPreferences.get().setBooleanProperty(key, value) }

    fun observeEpicBannerShown() = observeFlag("KEY_EPIC_BANNER_SHOWN")
    fun observeStartupFlagB() = readFlag("KEY_STARTUP_FLAG_B")
    fun observeStartupFlagC() = readFlag("KEY_STARTUP_FLAG_C")
    fun observeStartupFlagD() = readFlag("KEY_STARTUP_FLAG_D")
    fun observeStartupFlagE() = readFlag("KEY_STARTUP_FLAG_E")
    fun markStartupFlagF() = writeFlag("KEY_STARTUP_FLAG_F", true)
    /**
     * setStartupFlagG and clearStartupFlagG write the same key. The clear variant inverts its
     * argument, so clearStartupFlagG(true) stores false and clearStartupFlagG(false) stores true.
     */
    fun setStartupFlagG(value: Boolean) = writeFlag("KEY_STARTUP_FLAG_G", value)
    fun clearStartupFlagG(cleared: Boolean) = writeFlag("KEY_STARTUP_FLAG_G", !cleared)
    fun setStartupFlagH(value: Boolean) = writeFlag("KEY_STARTUP_FLAG_H", value)
    fun observeStartupFlagI() = observeFlag("KEY_STARTUP_FLAG_I")
    /**
     * Writes an Int under KEY_STARTUP_COUNTER_J, a different key from the Boolean
     * KEY_STARTUP_FLAG_J that observeStartupFlagJ reads.
     */
    fun setStartupCounterJ(count: Int) =
        fromAction { localDataSource.sharedPreferences.get().setIntProperty("KEY_STARTUP_COUNTER_J", count) }
    fun observeStartupFlagJ() = readFlag("KEY_STARTUP_FLAG_J")
    /**
     * Same read as observeStartupFlagJ, negated: when the stored flag is false this emits true.
     */
    fun observeStartupFlagNotJ() = readFlag("KEY_STARTUP_FLAG_J").map { !it }
    fun setStartupFlagK(value: Boolean) = writeFlag("KEY_STARTUP_FLAG_K", value)
    fun setStartupFlagL(value: Boolean) = writeFlag("KEY_STARTUP_FLAG_L", value)
    fun clearStartupFlagM() = writeFlag("KEY_STARTUP_FLAG_M", false)
    fun clearStartupFlagN() = writeFlag("KEY_STARTUP_FLAG_N", false)
    fun setStartupCounterO(count: Int) =
        fromAction { localDataSource.sharedPreferences.get().setIntProperty("KEY_STARTUP_COUNTER_O", count) }
    fun setStartupFlagP(value: Boolean) = writeFlag("KEY_STARTUP_FLAG_P", value)
    fun observeStartupFlagP() = observeFlag("KEY_STARTUP_FLAG_P")
    fun setStartupFlagQ(value: Boolean) = writeFlag("KEY_STARTUP_FLAG_Q", value)
    fun observeStartupFlagQ() = readFlag("KEY_STARTUP_FLAG_Q")
    fun setStartupFlagR(value: Boolean) = writeFlag("KEY_STARTUP_FLAG_R", value)
    fun observeStartupFlagR() = observeFlag("KEY_STARTUP_FLAG_R")
    fun observeStartupFlagS() = readFlag("KEY_STARTUP_FLAG_S")
    /**
     * Stored as a Long under KEY_STARTUP_TIME_T, apart from the per-level keys
     * observeLevelPopupShown reads.
     */
    fun setPushShownTime(time: Long) =
        fromAction { localDataSource.sharedPreferences.get().setLongProperty("KEY_STARTUP_TIME_T", time) }
    /**
     * The key is built from level, so level 3 reads KEY_STARTUP_COUNTER_T3 as a Boolean.
     */
    fun observeLevelPopupShown(level: Int) = readFlag("KEY_STARTUP_COUNTER_T$level")
    fun setStartupFlagU(value: Boolean) = writeFlag("KEY_STARTUP_FLAG_U", value)
    fun observeStartupFlagU() = readFlag("KEY_STARTUP_FLAG_U")
    fun setStartupFlagV(value: Boolean) = writeFlag("KEY_STARTUP_FLAG_V", value)
    fun observeStartupFlagV() = readFlag("KEY_STARTUP_FLAG_V")
    fun setStartupFlagW(value: Boolean) = writeFlag("KEY_STARTUP_FLAG_W", value)
    fun observeStartupFlagW() = readFlag("KEY_STARTUP_FLAG_W")
    fun observeStartupFlagX() = readFlag("KEY_STARTUP_FLAG_X")
    fun observeStartupFlagY() = readFlag("KEY_STARTUP_FLAG_Y")
    fun clearStartupFlagY() = writeFlag("KEY_STARTUP_FLAG_Y", false)
    fun setStartupFlagA0(value: Boolean) = writeFlag("KEY_STARTUP_FLAG_A0", value)
    fun setStartupFlagB0() = writeFlag("KEY_STARTUP_FLAG_B0", true)
    fun setStartupFlagC0(value: Boolean) = writeFlag("KEY_STARTUP_FLAG_C0", value)
    fun setStartupFlagC1(value: Boolean) = writeFlag("KEY_STARTUP_FLAG_C1", value)

    fun observeMoneyBrowserTutorialDone() = localDataSource.isMoneyBrowserTutorialDone()

    /**
     * Returns the data source's Completable as is, without the fromAction wrapping the key writes
     * above use.
     */
    fun setTimeMoneyDisabled(time: Long): Completable = localDataSource.setTimeMoneyDisabled(time)
}
