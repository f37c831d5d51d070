/*
 * Gives screens one entry point to app settings, mostly by passing calls to SettingsRepository and
 * returning its RxJava Completable, Single or Observable, or a plain value for synchronous reads.
 * A few methods add their own logic: theme and browser-mode changes are logged through
 * ActionTracker before they are stored, banner close times are checked against a remote-config
 * timeout, and consent and notification state come from the AppLovin SDK and
 * NotificationManagerCompat rather than the repository. The interactor keeps no state of its own,
 * so every read and write goes to the repository or those SDKs. Two private inner classes turn an
 * error into a fallback server time, either fetched remotely and cached or read from the cache.
 */
package com.bravebex.evry.interactions.settings

import app.analytics.ActionTracker
import android.content.Context
import androidx.core.os.bundleOf
import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.bravebex.evry.ai.summary.settings.aiassistants.model.Assistant
import com.bravebex.evry.ai.summary.settings.aimodel.model.AiModel
import com.bravebex.evry.extensions.getBrowserBottomBannerCloseTimeout
import com.bravebex.evry.extensions.isAlwaysAvailable
import com.bravebex.evry.interactions.system.startup.StartupOffer
import com.bravebex.evry.presentation.onboarding.background.AppBackground
import com.bravebex.evry.presentation.pushsettings.PushSettingsCategory
import com.bravebex.evry.presentation.search2.SearchEngine
import com.bravebex.evry.presentation.sources.ai.myfeeds.WidgetPageIcon
import com.bravebex.evry.presentation.themesettings.AppTheme
import com.bravebex.evry.utils.ThemeUtils
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import androidx.core.app.NotificationManagerCompat
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import app.settings.BrowserMode

class SettingsInteractor(
    private val context: Context,
    private val settingsRepository: SettingsRepository,
    private val actionTracker: ActionTracker,
    private val remoteConfigFetcher: RemoteConfigFetcher,
) {
    /**
     * The restriction check comes first, and because && short-circuits, the AppLovin configuration
     * is not read at all when the mode is FinWize mode.
     */
    fun shouldShowConsentDialog(): Boolean {
        return !isLiteModeRestricted() && isConsentDialogApplicable()
    }

    fun saveIcons(icons: List<WidgetPageIcon>): Completable = settingsRepository.setIcons(icons)

    // Picks the theme that follows the stored one, saves it and applies its night mode
    fun applyAppTheme() {
        // Cycles through the themes using the id from getThemeId: "AUTO_THEME" gives Dark,
        // "DARK_THEME" gives Light, and any other id, including an unknown one, gives Auto.
        val appTheme = when (getThemeId()) {
            "AUTO_THEME" -> AppTheme.DarkTheme
            "DARK_THEME" -> AppTheme.LightTheme
            else -> AppTheme.AutoTheme
        }
        // setAppTheme logs select_app_theme and stores the type, so the new theme is saved before
        // its night mode is applied.
        setAppTheme(appTheme.type)
        ThemeUtils.setNightMode(mode = appTheme.mode)
    }

    /**
     * Readiness is decided entirely by the isAlwaysAvailable extension on the fetcher.
     */
    fun isRemoteConfigReady(): Boolean = remoteConfigFetcher.isAlwaysAvailable()

    fun resetSettings(): Completable = settingsRepository.updateSettings()

    /**
     * Reads the mode synchronously from the repository's modeValue each time it is called, so the
     * answer reflects the latest stored mode.
     */
    fun isLiteModeEnabled(): Boolean = getBrowserMode().isLiteMode

    fun observeNotificationsPermissionRequested(): Single<Boolean> = settingsRepository.isNotificationsPermissionRequested

    fun isOnboardingCompleted(): Boolean = settingsRepository.isOnboardingShown

    fun observeBooleanFlagG(): Single<Boolean> = settingsRepository.observeOnboardingShown()

    fun isLiteModeSecondary(): Boolean = getBrowserMode().isSocialLimited

    private fun isLiteModeRestricted(): Boolean = settingsRepository.modeValue.isFinWizeMode

    fun isStopwatchEnabled(): Single<Boolean> = settingsRepository.getStopWatchEventEnabled()

    fun observeStopWatchEventEnabled(): Observable<Boolean> = settingsRepository.observeStopWatchEventEnabled()

    internal fun observeAppBackground(): Observable<AppBackground> {
        // Converts each stored background type through AppBackground.fromType as it is emitted.
        return settingsRepository.observeAppBackground().map { AppBackground.fromType(it) }
    }

    fun observeThemeSetting(): Observable<AppTheme> = settingsRepository.observeAppTheme()

    fun observeModeSetting(): Observable<BrowserMode> = settingsRepository.observeMode()

    fun observeAnonymousCommentMode(): Observable<Boolean> = settingsRepository.observeAnonymousCommentMode()

    fun observeWebSearchState(): Observable<Boolean> = settingsRepository.observeWebSearchState()

    fun observeResourceWatchedCount(): Observable<Int> = settingsRepository.observeResourceWatchedCount()

    fun observeSearchEngine(): Observable<SearchEngine> = settingsRepository.observeSearchEngine()

    fun observeAiModel(): Observable<AiModel> = settingsRepository.observeAiModel()

    fun observeAssistant(): Observable<Assistant> = settingsRepository.observeAssistant()

    fun observeDesktopModeEnabled(): Observable<Boolean> = settingsRepository.observeDesktopMode()

    fun setBrowserModeSelectionOpened(isOpened: Boolean): Completable =
        settingsRepository.setBrowserModeSelectionOpened(isOpened)

    // True while the system setting blocks this app's notifications.
    fun observeNotificationsDisabled(): Flowable<Boolean> =
        Flowable.fromCallable { !NotificationManagerCompat.from(context).areNotificationsEnabled() }

    /**
     * Completable.fromAction defers the synchronous repository write until subscription, and an
     * exception thrown by setDesktopMode reaches the subscriber as onError.
     */
    fun setDesktopModeEnabled(isEnabled: Boolean): Completable =
        Completable.fromAction { settingsRepository.setDesktopMode(isEnabled) }

    fun observeWebDarkModeEnabled(): Observable<Boolean> = settingsRepository.observeAutoAdsEnabled()

    fun observeWebFeedWatchedCount(): Observable<Int> = settingsRepository.observeWebFeedWatchedCount()

    fun observeFlagX(): Observable<Boolean> = settingsRepository.observeFullModeTutorialCompleted()

    fun observeIcons(): Observable<List<WidgetPageIcon>> = settingsRepository.observeIcons()

    fun setLiteModeFlag(isEnabled: Boolean): Completable {
        return settingsRepository.setFlagEnabled(isEnabled)
    }

    fun setType(type: String) {
        settingsRepository.setType(type)
    }

    /**
     * Stores false, so the country warning counts as not yet shown.
     */
    fun clearCountryWarningShown(): Completable = settingsRepository.setCountryWarningShown(false)

    fun setBrowserFooterDownCloseTime(time: Long): Completable = settingsRepository.setBrowserFooterDownBannerCloseTime(time)

    fun setBrowserFooterUpCloseTime(time: Long): Completable = settingsRepository.setBrowserFooterUpBannerCloseTime(time)

    /**
     * The event is logged as soon as this method is called, with the mode's id as "value", even if
     * the returned Completable is never subscribed or later fails.
     */
    fun setBrowserMode(mode: BrowserMode): Completable {
        actionTracker.logAction("browser_mode_changed", bundleOf("value" to mode.id))
        return settingsRepository.setMode(mode)
    }

    /**
     * Consent is written to AppLovin's privacy settings, not to the repository; hasUserConsent
     * reads the same setting back.
     */
    fun setUserConsent(isProvided: Boolean) {
        AppLovinPrivacySettings.setHasUserConsent(isProvided, context)
    }

    fun getThemeName(): String = settingsRepository.oAuthToken

    /**
     * Logs the theme before storing it; unlike setBrowserMode, the store here happens
     * synchronously.
     */
    fun setAppTheme(theme: String) {
        actionTracker.logAction("select_app_theme", bundleOf("theme" to theme))
        settingsRepository.setTheme(theme)
    }

    fun getModes(): List<BrowserMode> = settingsRepository.modes

    fun setPrivateTabsAutoCloseEnabled(isEnabled: Boolean): Completable = settingsRepository.setPrivateTabsAutoCloseEnabled(isEnabled)

    fun observeModes(): Single<BrowserMode> = settingsRepository.observeModeState()

    fun setDiveIntroductionTutorialShown(isShown: Boolean): Completable = settingsRepository.setDiveIntroductionTutorialShown(isShown)

    /**
     * This synchronous mode value is what isLiteModeEnabled, isLiteModeSecondary and the consent
     * check read.
     */
    fun getBrowserMode(): BrowserMode = settingsRepository.modeValue

    fun setDiveWriteTutorialShown(isShown: Boolean): Completable = settingsRepository.setDiveWriteTutorialShown(isShown)

    /**
     * This value drives the when expression in applyAppTheme.
     */
    fun getThemeId(): String = settingsRepository.oAuthSecret

    fun setFullModeTutorialShown(isShown: Boolean): Completable = settingsRepository.setFullModeTutorialShown(isShown)

    // The share-and-earn tutorial's flag (the repository's setShareAndEarnTutorialShown/observeOnboardingShown).
    fun setShareTutorialShown(isShown: Boolean): Completable = settingsRepository.setShareAndEarnTutorialShown(isShown)

    fun observeQuestsEnabled(isEnabled: Boolean): Completable = settingsRepository.setQuestsLayoutShown(isEnabled)

    /**
     * Always stores true; this interactor offers no call that clears the agreement.
     */
    fun signAuthorAgreement(): Completable = settingsRepository.setAuthorAgreementSigned(true)

    fun isShareTutorialShown(): Single<Boolean> = settingsRepository.observeOnboardingShown()

    fun observeLastActionTime(): Single<Long> = settingsRepository.observeLastActionTime()

    fun setLastActionTime(): Completable = settingsRepository.setLastActionTime()

    /**
     * This Int overload stores a view mode value, which getTabMode reads back synchronously.
     */
    fun setBrowserMode(value: Int): Completable = settingsRepository.setViewMode(value)

    fun getTabMode(): Int = settingsRepository.viewMode

    fun setId(id: String): Completable = settingsRepository.setDialogType(id)

    /**
     * Each stored dialog type is resolved to a StartupOffer through findOfferById.
     */
    fun observeLastShownDialogId(): Single<StartupOffer?> {
        return settingsRepository
            .observeDialogType()
            .map { StartupOffer.findOfferById(it) }
    }

    fun setNotificationsPermissionRequested(isRequested: Boolean): Completable {
        return settingsRepository.setNotificationsPermissionRequested(isRequested)
    }

    fun setCompleted(isCompleted: Boolean): Completable {
        return settingsRepository.setCompleted(isCompleted)
    }

    fun observeFeedbackLink(): Single<String> = settingsRepository.observeFeedbackLink()

    fun setAdBlockState(value: Boolean): Completable {
        return settingsRepository.setAdBlockState(value)
    }

    fun observePromocodeComplete(): Single<Boolean> = settingsRepository.observePromocodeComplete()

    fun clearValue(): Completable = settingsRepository.clearOAuthData()

    fun observePrivateTabsAutoCloseEnabled(): Single<Boolean> = settingsRepository.observePrivateTabsAutoCloseEnabled()

    fun setPushCategory(category: PushSettingsCategory): Completable {
        return settingsRepository.setPushCategory(category)
    }

    /**
     * The registration flag is passed straight to the repository, which builds the category list
     * from it.
     */
    fun observePushCategories(isRegistered: Boolean): Single<List<PushSettingsCategory>> {
        return settingsRepository.getPushSettings(isRegistered)
    }

    fun setCount(count: Int): Completable = settingsRepository.setResourceWatchedCount(count)

    fun isFlagT(): Boolean = settingsRepository.isFlagEnabled

    fun setAiModel(aiModel: AiModel): Completable = settingsRepository.setAiModel(aiModel)

    // True while the banner was closed less than the configured timeout ago
    fun observeBrowserFooterDownClosed(): Single<Boolean> {
        // For example, with a timeout of 60000 ms, a close time of now minus 10000 gives true and
        // now minus 90000 gives false. A stored 0 means the banner was never closed and always
        // gives false.
        return settingsRepository.observeBrowserFooterDownBannerCloseTime().map { closedTime ->
            closedTime > 0L &&
                    System.currentTimeMillis() - closedTime < remoteConfigFetcher.getBrowserBottomBannerCloseTimeout()
        }
    }

    fun setAssistant(assistant: Assistant): Completable {
        return settingsRepository.setAssistant(assistant)
    }

    fun setShareAndEarnTutorialShown(isShown: Boolean): Completable = settingsRepository.setShareAndEarnTutorialShown(isShown)

    // True while the banner was closed less than the configured timeout ago
    fun observeBrowserFooterUpClosed(): Single<Boolean> {
        // Uses the same bottom-banner timeout from remote config as the down-banner check, so both
        // banners reappear after the same interval.
        return settingsRepository.observeBrowserFooterUpBannerCloseTime().map { closedTime ->
            closedTime > 0L &&
                    System.currentTimeMillis() - closedTime < remoteConfigFetcher.getBrowserBottomBannerCloseTimeout()
        }
    }

    fun setSocialPlatformsVisibility(value: Int): Completable = settingsRepository.setSocialPlatformsVisibility(value)

    fun setStopWatchEventEnabled(isActive: Boolean): Completable = settingsRepository.setStopWatchEventEnabled(isActive)

    fun isConsentDialogApplicable(): Boolean {
        // Only the APPLIES state counts; every other consent dialog state makes this return false.
        val consentDialogState = AppLovinSdk.getInstance(context).configuration.consentDialogState
        return consentDialogState == AppLovinSdkConfiguration.ConsentDialogState.APPLIES
    }

    fun setEnabled(isEnabled: Boolean) {
        settingsRepository.setEnabled(isEnabled)
    }

    // The web dark mode flag that setEnabled stores (the repository's isFlagEnabled).
    fun isWebDarkModeEnabled(): Boolean = settingsRepository.isFlagEnabled

    /**
     * Stored time before which the offer stays hidden; 0 when none is stored.
     */
    fun getOfferRaiseTime(offerId: String): Single<Long> = settingsRepository.getOfferRaiseTime(offerId)

    /**
     * True once the user turns the offers push category off.
     */
    fun isOfferNotificationsDisabled(): Boolean = settingsRepository.isPushCategoryDisabled(OFFERS_PUSH_CATEGORY)

    /**
     * Reads the consent value that setUserConsent writes to AppLovin's privacy settings.
     */
    fun hasUserConsent(): Boolean {
        return AppLovinPrivacySettings.hasUserConsent(context)
    }

    fun setWebSearchEnabled(isActive: Boolean): Completable {
        return settingsRepository.setWebSearchEnabled(isActive)
    }

    // On error, reads the server time, stores it and falls back to it
    private inner class ServerTimeRemoteFallback : (Throwable) -> SingleSource<out Long> {
        /**
         * The original error is ignored. If caching the fetched time fails, onErrorReturnItem
         * still emits that time, so a storage failure does not fail the chain, while an error from
         * getRemoteServerTime is passed on.
         */
        override fun invoke(error: Throwable): SingleSource<out Long> {
            return settingsRepository.getRemoteServerTime()
                .flatMap { time ->
                    settingsRepository
                        .setCachedServerTime(time)
                        .toSingle { time }
                        .onErrorReturnItem(time)
                }
        }
    }

    /**
     * Ignores the error and falls back to the cached server time, passing 0L as the default.
     */
    private inner class ServerTimeCachedFallback : (Throwable) -> SingleSource<out Long> {
        override fun invoke(error: Throwable): SingleSource<out Long> {
            return settingsRepository.observeCachedServerTime(0L)
        }
    }

    companion object

    fun isBravebexMoneyEnabled(): Single<Boolean> = settingsRepository.isBravebexMoneyEnabled()
}

/**
 * Push category type under which offer reminders are switched off.
 */
private const val OFFERS_PUSH_CATEGORY = "offers"
