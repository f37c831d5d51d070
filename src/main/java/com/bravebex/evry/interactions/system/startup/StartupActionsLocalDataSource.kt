/*
 * Persists one-off startup and onboarding state in preferences and exposes each entry through
 * RxJava. That state covers done flags, shown flags, an execution counter and timestamps, and the
 * class also offers two package-manager lookups for the default browser. All reads but
 * isAnonymousTutorialPopupShown go through Single.fromCallable, which runs its block on each
 * subscription, so a subscriber sees the value current at that moment rather than one captured
 * when the method was called. Writes go through the project's fromAction helper, and every block
 * fetches the store anew through sharedPreferences.get(). Keys marked internal in the companion
 * are shared with the small function classes of this package, which read or write the same entries
 * outside Rx.
 */
package com.bravebex.evry.interactions.system.startup

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import app.prefs.PreferencesProvider
import app.prefs.observeSettingsBoolean
import com.bravebex.evry.extensions.fromAction
import com.bravebex.evry.extensions.getBooleanProperty
import com.bravebex.evry.extensions.getIntProperty
import com.bravebex.evry.extensions.getLongProperty
import com.bravebex.evry.extensions.setBooleanProperty
import com.bravebex.evry.extensions.setIntProperty
import com.bravebex.evry.extensions.setLongProperty
import com.bravebex.infrastructure.FdLog
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

/**
 * context serves only the two browser lookups; sharedPreferences is internal rather than private
 * so the function classes in this package can reach the same store through their outer reference.
 */
class StartupActionsLocalDataSource(
    private val context: Context,
    internal val sharedPreferences: PreferencesProvider
) {

    /**
     * Each setter writes exactly the value it is given, so passing false clears a flag rather than
     * leaving it untouched.
     */
    fun setRateDone(rateDone: Boolean): Completable =
        fromAction { sharedPreferences.get().setBooleanProperty(KEY_RATE_DONE, rateDone) }

    fun setShareAppDone(shareAppDone: Boolean): Completable =
        fromAction { sharedPreferences.get().setBooleanProperty(KEY_SHARE_APP, shareAppDone) }

    fun setOffersUpdateDone(offersUpdateDone: Boolean): Completable =
        fromAction { sharedPreferences.get().setBooleanProperty(KEY_OFFERS_UPDATE, offersUpdateDone) }

    /**
     * Reads the count with 0 as the fallback; nothing here increments it, so a caller reads this
     * value, adds to it and writes it back through setExecutionCount.
     */
    fun getExecutionCount(): Single<Int> =
            Single.fromCallable { sharedPreferences.get().getIntProperty(KEY_EXECUTE_COUNT, 0) }

    fun setExecutionCount(executionCount: Int): Completable =
            fromAction { sharedPreferences.get().setIntProperty(KEY_EXECUTE_COUNT, executionCount) }

    /**
     * 0 is passed as the fallback, so a stored 0 and a missing entry look the same to callers.
     */
    fun getFirstAiSubscriptionShowTime(): Single<Long> =
        Single.fromCallable { sharedPreferences.get().getLongProperty(KEY_AI_SUBSCRIPTION_FIRST_SHOWN_TIME, 0) }

    fun setFirstAiSubscriptionShowTime(time: Long): Completable =
        fromAction { sharedPreferences.get().setLongProperty(KEY_AI_SUBSCRIPTION_FIRST_SHOWN_TIME, time) }

    /**
     * Like the other done and shown flags below, this defaults to false, so a fresh install
     * reports not done; getDialogOptionAvailable is the one boolean read that defaults to true.
     */
    fun isRateDone(): Single<Boolean> = Single.fromCallable {
        sharedPreferences.get().getBooleanProperty(KEY_RATE_DONE, false)
    }

    fun isShareAppDone(): Single<Boolean> = Single.fromCallable {
        sharedPreferences.get().getBooleanProperty(KEY_SHARE_APP, false)
    }

    fun isOffersUpdateDone(): Single<Boolean> = Single.fromCallable {
        sharedPreferences.get().getBooleanProperty(KEY_OFFERS_UPDATE, false)
    }

    /**
     * Asks the package manager which activity would handle a plain VIEW of an http URI, restricted
     * to MATCH_DEFAULT_ONLY, and returns that activity's package. When nothing resolves, the
     * null-safe chain falls back to an empty string, so callers get an empty name instead of an
     * error.
     */
    fun getDefaultBrowserPackage(): Single<String> = Single.fromCallable {
        val browserIntent = Intent("android.intent.action.VIEW", Uri.parse("http://"))
        val resolveInfo = context.packageManager.resolveActivity(browserIntent, PackageManager.MATCH_DEFAULT_ONLY)
        val currentPackageName = resolveInfo?.activityInfo?.packageName ?: ""
        FdLog.debug(TAG, "DEFAULT BROWSER PACKAGE NAME $currentPackageName")
        currentPackageName
    }

    /**
     * Repeats the same resolution and compares the result with this app's own package name from
     * the application context; since a package name is never empty, an unresolved intent yields
     * false.
     */
    fun isAppDefaultBrowserPackage(): Single<Boolean> = Single.fromCallable {
        val browserIntent = Intent("android.intent.action.VIEW", Uri.parse("http://"))
        val resolveInfo = context.packageManager.resolveActivity(browserIntent, PackageManager.MATCH_DEFAULT_ONLY)
        val currentPackageName = resolveInfo?.activityInfo?.packageName ?: ""
        val ourPackageName = context.applicationContext.packageName
        FdLog.debug(TAG, "DEFAULT BROWSER PACKAGE NAME $currentPackageName and our package name $ourPackageName")
        currentPackageName == ourPackageName
    }

    fun isSpecialFeedTutorialDone(): Single<Boolean> = Single.fromCallable {
        sharedPreferences.get().getBooleanProperty(KEY_SPECIAL_FEED_TUTORIAL_DONE, false)
    }

    fun setSpecialFeedTutorialDone(tutorialDone: Boolean): Completable =
            fromAction { sharedPreferences.get().setBooleanProperty(KEY_SPECIAL_FEED_TUTORIAL_DONE, tutorialDone) }

    fun isProSubscriptionTutorialWasShown(): Single<Boolean> = Single.fromCallable {
        sharedPreferences.get().getBooleanProperty(KEY_SUBSCRIPTION_TUTORIAL_WAS_SHOWN, false)
    }

    fun setProSubscriptionTutorialShown(tutorialWasShown: Boolean): Completable =
            fromAction { sharedPreferences.get().setBooleanProperty(KEY_SUBSCRIPTION_TUTORIAL_WAS_SHOWN, tutorialWasShown) }

    /**
     * Defaults to true, unlike the other flags here, so an option counts as available until it is
     * set to false. The key is the prefix with type appended directly, with no separator: type
     * "rate" reads KEY_DIALOG_OPTION_AVAILABLErate.
     */
    fun getDialogOptionAvailable(type: String): Single<Boolean> = Single.fromCallable {
        sharedPreferences.get().getBooleanProperty(KEY_DIALOG_OPTION_AVAILABLE + type, true)
    }

    /**
     * Must build the key exactly as getDialogOptionAvailable does, or the two would address
     * different entries.
     */
    fun setDialogOptionAvailable(type: String, available: Boolean): Completable =
            fromAction { sharedPreferences.get().setBooleanProperty(KEY_DIALOG_OPTION_AVAILABLE + type, available) }

    /**
     * Uses the same prefix-plus-offerId key as SpecialOfferDoneSetter, which does the writing; an
     * offer with no stored entry reads as not done.
     */
    fun isSpecialOfferDone(offerId: String): Single<Boolean> = Single.fromCallable {
        sharedPreferences.get().getBooleanProperty(KEY_SPECIAL_OFFER_DONE + offerId, false)
    }

    fun isMoneyBrowserTutorialDone(): Single<Boolean> = Single.fromCallable {
        sharedPreferences.get().getBooleanProperty(KEY_MONEY_BROWSER_TUTORIAL_DONE, false)
    }

    fun setMoneyBrowserTutorialDone(tutorialDone: Boolean): Completable =
            fromAction { sharedPreferences.get().setBooleanProperty(KEY_MONEY_BROWSER_TUTORIAL_DONE, tutorialDone) }

    /**
     * Writes the entry read back by SearchTutorialWasShownProvider, which is why that key is
     * internal.
     */
    fun setSearchTutorialShown(tutorialWasShown: Boolean): Completable =
            fromAction { sharedPreferences.get().setBooleanProperty(KEY_SEARCH_TUTORIAL_WAS_SHOWN, tutorialWasShown) }

    fun setAppSearchTutorialShown(tutorialWasShown: Boolean): Completable =
            fromAction { sharedPreferences.get().setBooleanProperty(KEY_APP_SEARCH_TUTORIAL_WAS_SHOWN, tutorialWasShown) }

    fun isAppSearchTutorialWasShown(): Single<Boolean> = Single.fromCallable {
        sharedPreferences.get().getBooleanProperty(KEY_APP_SEARCH_TUTORIAL_WAS_SHOWN, false)
    }

    /**
     * Despite the method name, this writes KEY_TUTORIAL_MY_COINS_WAS_SHOWN, the entry
     * TutorialEnableAdsWasShownProvider reads.
     */
    fun setTutorialEnableAdsShown(tutorialWasShown: Boolean): Completable =
            fromAction { sharedPreferences.get().setBooleanProperty(KEY_TUTORIAL_MY_COINS_WAS_SHOWN, tutorialWasShown) }

    fun setUserEventsWasShown(shown: Boolean): Completable =
            fromAction { sharedPreferences.get().setBooleanProperty(KEY_USER_EVENTS_WAS_SHOWN, shown) }

    fun isUserEventsWasShown(): Single<Boolean> = Single.fromCallable {
        sharedPreferences.get().getBooleanProperty(KEY_USER_EVENTS_WAS_SHOWN, false)
    }

    fun isBrowserTutorialDone(): Single<Boolean> = Single.fromCallable {
        sharedPreferences.get().getBooleanProperty(KEY_BROWSER_TUTORIAL_DONE, false)
    }

    fun setBrowserTutorialDone(tutorialDone: Boolean): Completable =
            fromAction { sharedPreferences.get().setBooleanProperty(KEY_BROWSER_TUTORIAL_DONE, tutorialDone) }

    /**
     * 0L is the fallback when no show time has been stored.
     */
    fun getDefaultBrowserNotificationShowTime(): Single<Long> = Single.fromCallable {
            sharedPreferences.get().getLongProperty(KEY_DEFAULT_BROWSER_NOTIFICATION_SHOW_TIME, 0L)
    }
    fun setDefaultBrowserNotificationShowTime(showTime: Long): Completable =
            fromAction { sharedPreferences.get().setLongProperty(KEY_DEFAULT_BROWSER_NOTIFICATION_SHOW_TIME, showTime) }


    /**
     * The only read returned as an Observable rather than a one-shot Single, built by
     * observeSettingsBoolean over the same key that setAnonymousTutorialPopupShown writes, with
     * false passed as its default.
     */
    fun isAnonymousTutorialPopupShown(): Observable<Boolean> =
            sharedPreferences.observeSettingsBoolean(KEY_ANONYMOUS_TUTORIAL_POPUP_IS_SHOWN, false)

    fun setAnonymousTutorialPopupShown(isShown: Boolean): Completable =
            fromAction { sharedPreferences.get().setBooleanProperty(KEY_ANONYMOUS_TUTORIAL_POPUP_IS_SHOWN, isShown) }

    fun isAnonymousModeDisabledToastShown(): Single<Boolean> = Single.fromCallable {
        sharedPreferences.get().getBooleanProperty(KEY_ANONYMOUS_MODE_DISABLED_TOAST_IS_SHOWN, false)
    }

    fun setAnonymousModeDisabledToastShown(isShown: Boolean): Completable =
            fromAction { sharedPreferences.get().setBooleanProperty(KEY_ANONYMOUS_MODE_DISABLED_TOAST_IS_SHOWN, isShown) }

    fun isAnonymousModeEnabledToastShown(): Single<Boolean> = Single.fromCallable {
        sharedPreferences.get().getBooleanProperty(KEY_ANONYMOUS_MODE_ENABLED_TOAST_IS_SHOWN, false)
    }

    fun setAnonymousModeEnabledToastShown(isShown: Boolean): Completable =
            fromAction { sharedPreferences.get().setBooleanProperty(KEY_ANONYMOUS_MODE_ENABLED_TOAST_IS_SHOWN, isShown) }

    /**
     * The string values are the names stored on disk, so changing one leaves data saved under the
     * old name unread. Private keys are used only in this class; internal ones are imported by the
     * function classes in this package.
     */
    companion object {
        private const val TAG = "StartupActionsLocalDataSource"

        private const val KEY_RATE_DONE = "StartupActionsRepository_KEY_RATE_DONE"
        private const val KEY_SHARE_APP = "KEY_SHARE_APP"
        private const val KEY_OFFERS_UPDATE = "KEY_OFFERS_UPDATE"
        private const val KEY_EXECUTE_COUNT = "executecount"
        private const val KEY_AI_SUBSCRIPTION_FIRST_SHOWN_TIME = "AI_SUBSCRIPTION_FIRST_SHOWN_TIME"
        private const val KEY_SPECIAL_FEED_TUTORIAL_DONE = "KEY_SPECIAL_FEED_TUTORIAL_DONE"
        private const val KEY_SUBSCRIPTION_TUTORIAL_WAS_SHOWN = "KEY_SUBSCRIPTION_TUTORIAL_WAS_SHOWN"
        private const val KEY_DIALOG_OPTION_AVAILABLE = "KEY_DIALOG_OPTION_AVAILABLE"
        private const val KEY_MONEY_BROWSER_TUTORIAL_DONE = "KEY_MONEY_BROWSER_TUTORIAL_DONE"
        private const val KEY_APP_SEARCH_TUTORIAL_WAS_SHOWN = "KEY_BRAVEBEX_SEARCH_TUTORIAL_WAS_SHOWN"
        private const val KEY_USER_EVENTS_WAS_SHOWN = "KEY_USER_EVENTS_WAS_SHOWN"
        private const val KEY_BROWSER_TUTORIAL_DONE = "KEY_BROWSER_TUTORIAL_DONE"
        private const val KEY_DEFAULT_BROWSER_NOTIFICATION_SHOW_TIME = "KEY_DEFAULT_BROWSER_NOTIFICATION_SHOW_TIME"
        private const val KEY_ANONYMOUS_TUTORIAL_POPUP_IS_SHOWN = "KEY_ANONYMOUS_TUTORIAL_POPUP_IS_SHOWN"
        private const val KEY_ANONYMOUS_MODE_DISABLED_TOAST_IS_SHOWN = "KEY_ANONYMOUS_MODE_DISABLED_TOAST_IS_SHOWN"
        private const val KEY_ANONYMOUS_MODE_ENABLED_TOAST_IS_SHOWN = "KEY_ANONYMOUS_MODE_ENABLED_TOAST_IS_SHOWN"

        /**
         * Used as a prefix: isSpecialOfferDone and SpecialOfferDoneSetter both append an offer id,
         * so each offer gets its own entry.
         */
        internal const val KEY_SPECIAL_OFFER_DONE = "KEY_SPECIAL_OFFER_DONE"
        internal const val KEY_SEARCH_TUTORIAL_WAS_SHOWN = "KEY_SEARCH_TUTORIAL_WAS_SHOWN"
        internal const val KEY_TUTORIAL_MY_COINS_WAS_SHOWN = "KEY_TUTORIAL_MY_COINS_WAS_SHOWN"
        internal const val KEY_AI_SUBSCRIPTION_SHOWN_COUNT = "KEY_AI_SUBSCRIPTION_SHOWN_COUNT"
        internal const val KEY_TIME_MONEY_DISABLED = "KEY_TIME_MONEY_DISABLED"
        /**
         * Also a prefix: RecurrentOfferPushShowTimeProvider and RecurrentOfferPushShowTimeSetter
         * append a suffix, giving each suffix its own stored time.
         */
        internal const val KEY_RECURRENT_OFFER_SHOW_TIME = "KEY_RECURRENT_OFFER_SHOW_TIME"
        internal const val KEY_RETENTION_PUSH_SHOW_TIME = "KEY_RETENTION_PUSH_SHOW_TIME"
    }

    /** Stores when money was turned off; 0 means it is on. */
    fun setTimeMoneyDisabled(time: Long): Completable = fromAction(TimeMoneyDisabledSetter(this, time))
}
