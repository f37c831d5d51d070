/*
 * Presenter for a settings screen. It reads browser mode, blocking, stop-watch, consent, billing
 * and profile state from interactors, keeps the latest values in fields, and pushes them to the
 * view state. Clicks become analytics actions, router navigation, or Rx work run through the
 * base-class subscribe helpers after withDefaults(schedulers). Most subscriptions are made once in
 * onFirstViewAttach. The mode-setting subscription is held in viewDisposable and is renewed on
 * each attachView and dropped on detachView. The mode seen at first attach is the baseline: a
 * later different mode sets needsReload, and onFirstViewAttached uses that flag to choose between
 * rebuilding from home and simply exiting.
 */
package com.bravebex.evry.presentation.settings

import app.analytics.ActionTracker
import android.content.Context
import app.auth.model.ProviderType
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.getDiscordInviteUrl
import com.bravebex.evry.extensions.getPrivacyPolicyUrl
import com.bravebex.evry.extensions.isBravebexLiteEnabled
import com.bravebex.evry.extensions.openInPlayStore
import com.bravebex.evry.extensions.toSingle
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.adblock.AdBlockInteractor
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.billing.BillingInteractor
import com.bravebex.evry.interactions.browser.cookies.CookieInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.system.startup.StartupInteractor
import com.bravebex.evry.interactions.users.avatar.AvatarInteractor
import com.bravebex.evry.interactions.users.profile.ProfileInteractor
import com.bravebex.evry.model.local.ProfileItem
import com.bravebex.evry.navigation.AdblockSettingsScreen
import com.bravebex.evry.navigation.AiSubscriptionTutorialDestination
import com.bravebex.evry.navigation.BrowserModeSelectionScreen
import com.bravebex.evry.navigation.HomeBackgroundSettingsDestination
import com.bravebex.evry.navigation.LocaleSettingsDestination
import com.bravebex.evry.navigation.OffersTutorialScreen
import com.bravebex.evry.navigation.OnboardingWelcomeScreen2
import com.bravebex.evry.navigation.PermissionsScreen
import com.bravebex.evry.navigation.PushSettingsScreen
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.navigation.SearchEnginesScreen
import com.bravebex.evry.navigation.SigninBottomSheetScreen
import com.bravebex.evry.navigation.TabScreens
import com.bravebex.evry.navigation.ThemeSettingsDestination
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.fulldivefeatures.tutorials.TutorialScreen
import com.bravebex.evry.presentation.textdialog.TextDialogResult
import com.bravebex.evry.presentation.themesettings.AppTheme
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.infrastructure.FdLog
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import routing.Router
import app.core.scheduling.SchedulerProvider
import search.SearchEngineInteractor
import app.settings.BrowserMode

class SettingsPresenter(
    private val context: Context,
    private val router: Router,
    private val avatarInteractor: AvatarInteractor,
    private val screensInteractor: ScreensInteractor,
    private val adBlockInteractor: AdBlockInteractor,
    private val cookieInteractor: CookieInteractor,
    private val billingInteractor: BillingInteractor,
    private val profileInteractor: ProfileInteractor,
    private val authInteractor: AuthBravebexInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val searchEngineInteractor: SearchEngineInteractor,
    private val startupActionsInteractor: StartupInteractor,
    private val schedulers: SchedulerProvider,
    private val actionTracker: ActionTracker,
    remoteConfigFetcher: RemoteConfigFetcher,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<SettingsView>(errorHandler) {

    /**
     * These three remote values are each read once, on first access. They are cached without
     * synchronization, so they must only be touched from a single thread.
     */
    private val privacyPolicyUrl by lazy(LazyThreadSafetyMode.NONE) { remoteConfigFetcher.getPrivacyPolicyUrl() }
    private val isLiteModeRemote by lazy(LazyThreadSafetyMode.NONE) { remoteConfigFetcher.isBravebexLiteEnabled() }
    private val supportUrl by lazy(LazyThreadSafetyMode.NONE) { remoteConfigFetcher.getDiscordInviteUrl() }

    /**
     * Carries (shouldShowConsentDialog, hasUserConsent). A PublishSubject replays nothing, so a
     * pair is only seen if observeCustomiseAdsState has already subscribed when attachView emits
     * it.
     */
    private val customiseAdsSubject = PublishSubject.create<Pair<Boolean, Boolean>>()

    /**
     * Cached last value from the stream, so a toggle to the current state writes nothing.
     */
    private var stopWatchEventEnabled = false

    private var liteModeEnabled = false
    /**
     * Mode captured at first attach. observeLiteModeState compares against it to decide
     * needsReload.
     */
    private var liteMode: BrowserMode? = null

    private var adBlockEnabled = false

    private var popupBlockEnabled = false

    /**
     * Set only in observeLiteModeState and never reset. Once true, onFirstViewAttached rebuilds
     * the stack from the home screen instead of exiting.
     */
    private var needsReload = false

    /**
     * Kept apart from the base-class helpers so the mode subscription can be disposed per view
     * attach.
     */
    private var viewDisposable: Disposable? = null

    override fun onFirstViewAttached() {
        if (needsReload) {
            router.newRootScreen(screensInteractor.createHomeScreen())
        } else {
            router.exit()
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        observeProfile()
        val liteMode = settingsInteractor.getBrowserMode()
        this.liteMode = liteMode
        liteModeEnabled = settingsInteractor.isLiteModeEnabled()
        // Progress is shown only when both the remote lite flag and the local lite mode are off.
        // For example, remote off with a lite mode gives false.
        viewState.setProgressVisible(!isLiteModeRemoteEnabled() && !liteMode.isLiteMode)
        viewState.setToolbarVisible(!liteMode.isSearchLimited)
        observeAdBlockState()
        observePopupBlockState()
        observeStopWatchEventEnabled()
        // Reads the browser mode again instead of using the local liteMode value.
        updateAdBlockSwitch()
        observeCustomiseAdsState()
    }

    fun openTutorial() {
        router.navigateTo(OffersTutorialScreen(TutorialScreen.Widget.id))
    }

    fun onUnusedToggle(isChecked: Boolean) {
    }

    fun onHomeBackgroundClicked() {
        actionTracker.logAction("profile_settings_home_background")
        router.navigateTo(HomeBackgroundSettingsDestination)
    }

    fun onLeaveFeedbackClicked() {
        actionTracker.logAction("profile_leave_feedback")
        // The link from observeFeedbackLink is opened in a ticker tab once it arrives.
        subscribeSingle(
            settingsInteractor.observeFeedbackLink()
                .withDefaults(schedulers),
            ::openUrl
        )
    }

    fun onLinkAccountsClicked() {
        actionTracker.logAction("profile_link_accounts")
        router.navigateTo(SigninBottomSheetScreen())
    }

    private fun openUrl(url: String) {
        router.navigateTo(screensInteractor.createTickerTabScreen(url, false))
    }

    fun onFeatureClicked() {
        router.navigateTo(LocaleSettingsDestination)
    }

    fun onLogoutClicked() {
        // Users who are not logged in get the sign-in sheet instead of a logout.
        if (authInteractor.isLoggedIn()) {
            actionTracker.logAction("profile_log_out")
            logout()
        } else {
            router.navigateTo(SigninBottomSheetScreen())
        }
    }

    private fun updateTheme() {
        val bravebexTheme = AppTheme.fromType(settingsInteractor.getThemeId())
        viewState.setSectionTitleRes(bravebexTheme.titleRes)
    }

    private fun updateSearchEngine() {
        val searchEngine = searchEngineInteractor.defaultEngine()
        viewState.setTitleRes(searchEngine.titleResId)
    }

    fun onManagePasswordsClicked() {
        actionTracker.logAction("side_menu_manage_passwords")
        openUrl("https://passwords.google.com/?pli=1")
    }

    fun onPermissionsClicked() {
        actionTracker.logAction("profile_settings_permissions")
        router.navigateTo(PermissionsScreen)
    }

    private fun clearCookies() {
        // Both subscribeOn and observeOn use the main thread, so the cookie clearing itself starts
        // on the main thread. Success and failure each end in a toast.
        subscribeCompletableWithErrorConsumer(
            cookieInteractor.cleanAllCookies()
                .observeOn(schedulers.mainThread())
                .subscribeOn(schedulers.mainThread()),
            {
                viewState.showToast(StringResourceIds.flat_settings_clean_cookies_confirmation_success)
            },
            CleanCookiesErrorConsumer()
        )
    }

    @JvmName("readPrivacyPolicyUrl")
    private fun getPrivacyPolicyUrl() = privacyPolicyUrl

    @JvmName("readSupportUrl")
    private fun getSupportUrl() = supportUrl

    private fun isLiteModeActive() = settingsInteractor.getBrowserMode().isLiteMode

    private fun isLiteModeRemoteEnabled() = isLiteModeRemote

    /**
     * authInteractor.logout runs inside fromCallable, so it executes on the scheduler chosen by
     * withDefaults. On success a loading state is shown and the root screen becomes the onboarding
     * welcome screen.
     */
    private fun logout() {
        // Login is disabled while logout runs and re-enabled only on error. On success it stays
        // disabled as the screen changes.
        subscribeSingle(
            Single.fromCallable { authInteractor.logout() }
                .withDefaults(schedulers)
                .doOnSubscribe { viewState.setLoginEnabled(false) }
                .doOnError { viewState.setLoginEnabled(true) },
            onSuccess = {
            viewState.showLoading()
            router.newRootScreen(OnboardingWelcomeScreen2)
        }
        )
    }

    fun onAdBlockChanged(value: Boolean) {
        // The new value is compared with popupBlockEnabled, the field fed by observeAdBlockState;
        // the interactor is called only when they differ.
        if (value != popupBlockEnabled) {
            adBlockInteractor.setAdBlockingVisible(value)
        }
    }

    /**
     * Each emission of observePopupBlocking is stored in adBlockEnabled and forwarded to
     * setNotificationsEnabled.
     */
    private fun observeAdBlockState() {
        subscribeObservable(
            adBlockInteractor
                .observePopupBlocking()
                .withDefaults(schedulers),
            onNext = {
            adBlockEnabled = it
            viewState.setNotificationsEnabled(it)
        }
        )
    }

    private fun updateAdBlockSwitch() {
        // The switch is enabled whenever the current browser mode is not lite. The second argument
        // is always true.
        viewState.setButtonState(!isLiteModeActive(), true)
    }

    /**
     * When shouldShow is false the row is hidden and the customised state is left as it was.
     */
    private fun observeCustomiseAdsState() {
        subscribeObservable(
            customiseAdsSubject
                .withDefaults(schedulers),
            onNext = { pair ->
            val shouldShow = pair.first
            val hasConsent = pair.second
            viewState.setCustomizeVisible(shouldShow)
            if (shouldShow) {
                viewState.setCustomised(hasConsent)
            }
        }
        )
    }

    fun onPrivacyPolicyClicked() {
        actionTracker.logAction("profile_privacy_policy")

        // The first click triggers the lazy remote-config read of the URL.
        openUrl(getPrivacyPolicyUrl())
    }

    fun onProfileClicked(profile: ProfileItem) {
        router.navigateTo(
            screensInteractor.createProfileTabScreen(profile.uid)
        )
    }

    fun onPushNotificationsClicked() {
        actionTracker.logAction("profile_settings_push_notification")
        router.navigateTo(PushSettingsScreen)
    }

    /**
     * The previous subscription is disposed first, so a repeated attachView never leaves two
     * observers. An error is only logged, and after it no further mode updates arrive until the
     * next attach.
     */
    private fun observeLiteModeState() {
        viewDisposable?.dispose()
        viewDisposable = settingsInteractor.observeModeSetting()
            .withDefaults(schedulers)
            .subscribe({ mode ->
            viewState.setDisplayMode(mode)
            liteModeEnabled = mode.isLiteMode
            viewState.setAiBadgeVisible(authInteractor.isLoggedIn() && !liteModeEnabled)
            // For example, if the first attach saw mode A and the user picks B, needsReload
            // becomes true. Switching back to A does not clear it.
            if (liteMode != mode) {
                needsReload = true
            }
        }, { throwable ->
            FdLog.logThrowable(TAG, throwable)
        })
    }

    private fun observePopupBlockState() {
        subscribeObservable(
            adBlockInteractor.observeAdBlockState()
                .withDefaults(schedulers),
            onNext = { isActive ->
            popupBlockEnabled = isActive
            viewState.setSwitchEnabled(isActive)
        }
        )
    }

    /**
     * combineLatest emits only after both sides have produced a value, then on every later change.
     * switchMapSingle drops an unfinished billing-connection or avatar lookup when a newer
     * upstream value arrives.
     */
    private fun observeProfile() {
        subscribeObservable(
            Observable.combineLatest(
                billingInteractor
                    .observeIsAiProUser()
                    .subscribeOn(schedulers.io())
                    .switchMapSingle { isAiPro ->
                        billingInteractor.observeBillingConnection().flatMap {
                            // Pairs the AI Pro flag with the billing-connection result.
                            Pair(isAiPro, it).toSingle()
                        }
                    },
                profileInteractor
                    .observeProfile()
                    .subscribeOn(schedulers.io())
                    .switchMapSingle { profileItem ->
                        avatarInteractor.getUserAvatarUrl()
                            .onErrorReturnItem("")
                            .map { avatarUrl ->
                                Pair(profileItem, avatarUrl)
                            }
                    }
            ) { aiProInfo, profileInfo ->
                aiProInfo to profileInfo
            }
                .withDefaults(schedulers),
            onNext = { result ->
            updateProfileUi()
            val isAiPro = result.first.first
            val isBillingConnected = result.first.second
            val profileItem = result.second.first
            val avatarUrl = result.second.second
            if (authInteractor.isLoggedIn()) {
                // The profile card is updated only for a logged-in user. updateProfileUi still
                // runs on every emission.
                viewState.showProfile(
                    profile = profileItem,
                    avatarUrl = avatarUrl,
                    isAiPro = isAiPro,
                    aiSubscription = isBillingConnected
                )
            }
        }
        )
    }

    private fun observeStopWatchEventEnabled() {
        subscribeObservable(
            settingsInteractor.observeStopWatchEventEnabled()
                .withDefaults(schedulers),
            onNext = { isEnabled ->
            stopWatchEventEnabled = isEnabled
            viewState.setReminderEnabled(isEnabled)
        }
        )
    }

    fun onSubscriptionClicked() {
        router.navigateTo(SearchEnginesScreen())
    }

    fun onSpecialFeedTutorialClicked() {
        // The onboarding-completed flag is reset to false before the root screen is replaced with
        // the home feeds.
        subscribeCompletable(
            startupActionsInteractor.setOnboardingCompleted(false)
                .withDefaults(schedulers),
            onSuccess = {
            router.newRootScreen(TabScreens.HomeFeedsScreen())
        }
        )
    }

    fun onSupportClicked() {
        actionTracker.logAction("profile_support_link")
        router.navigateTo(screensInteractor.createTickerTabScreen(getSupportUrl()))
    }

    fun onHelpClicked() {
        router.navigateTo(ThemeSettingsDestination)
    }

    /**
     * Called on each profile emission. It refreshes the login-dependent parts, the theme title and
     * the search-engine title.
     */
    fun updateProfileUi() {
        if (authInteractor.isLoggedIn()) {
            viewState.showLogoutDialog()
        } else {
            viewState.clearSelection()
        }
        // Uses the same formula as observeLiteModeState, so the badge agrees whichever path ran
        // last.
        viewState.setAiBadgeVisible(authInteractor.isLoggedIn() && !liteModeEnabled)
        updateTheme()
        updateSearchEngine()
    }

    override fun attachView(view: SettingsView) {
        super.attachView(view)
        // The base attachView runs first. With the remote lite flag on, mode changes are not
        // observed at all, so needsReload stays false and onFirstViewAttached exits.
        if (!isLiteModeRemoteEnabled()) {
            observeLiteModeState()
        }
        // Pushes the current consent pair on every attach, so the customise row reflects changes
        // made while the view was away.
        customiseAdsSubject.onNext(
            settingsInteractor.shouldShowConsentDialog() to
                settingsInteractor.hasUserConsent()
        )
    }

    fun updatePermissionsState() {
        val includesFacebook = authInteractor.containsProvider(ProviderType.FacebookType)
        val includesFirebase = authInteractor.containsProvider(ProviderType.FirebaseType)
        // The button is visible unless both providers are linked. For example, Facebook only gives
        // true, and both give false.
        viewState.setLinkedButtonVisible(!includesFacebook || !includesFirebase)
    }

    override fun detachView(view: SettingsView) {
        super.detachView(view)
        // Ends the mode subscription with the view. The next attachView starts a new one.
        viewDisposable?.dispose()
        viewDisposable = null
    }

    fun onAdblockSettingsClicked() {
        router.navigateTo(AdblockSettingsScreen)
    }

    fun onAiSubscriptionTutorialClicked(aiSubscription: String) {
        // firstOrError takes the current AI Pro value and errors if the stream completes empty.
        // The aiSubscription argument is not passed on.
        subscribeSingle(
            billingInteractor.observeIsAiProUser().firstOrError()
                .withDefaults(schedulers),
            onSuccess = {
            router.navigateTo(
                AiSubscriptionTutorialDestination(
                    isProUser = it,
                )
            )
        }
        )
    }

    private inner class CleanCookiesErrorConsumer : OnErrorConsumer() {

        /**
         * Logs the failure and shows the failure toast in place of the success toast.
         */
        override fun handleError(throwable: Throwable) {
            FdLog.logThrowable(TAG, throwable)
            viewState.showToast(StringResourceIds.flat_settings_clean_cookies_confirmation_fail)
        }
    }

    fun onStopWatchEventToggled(value: Boolean) {
        // Writes only when the value differs from the cached stream value, which prevents
        // redundant writes when the view echoes the current state.
        if (value != stopWatchEventEnabled) {
            subscribeCompletable(
                settingsInteractor.setStopWatchEventEnabled(value)
                    .withDefaults(schedulers)
            )
        }
    }

    fun onSearchEngineClicked() {
        router.navigateTo(BrowserModeSelectionScreen(false))
    }

    fun onCleanCookiesClicked() {
        actionTracker.logAction("side_menu_clean_cookies")
        val dialog = screensInteractor.showTextDialogue(
            titleTextId = StringResourceIds.flat_settings_clean_cookies_confirmation_title,
            positiveTextId = StringResourceIds.flat_settings_clean_cookies_confirmation_positive,
            negativeTextId = StringResourceIds.flat_cancel_button
        )
        // Only a PositiveResult clears cookies. Any other result, such as cancel, is ignored.
        subscribeSingle(dialog.withDefaults(schedulers), onSuccess = { result ->
            when (result) {
                is TextDialogResult.PositiveResult -> {
                    clearCookies()
                }

                else -> {
                    // do nothing
                }
            }
        })
    }

    fun onCustomiseAdsChecked(b: Boolean) {
        // Wrapping the call in fromCallable moves setUserConsent onto the scheduler chosen by
        // withDefaults.
        subscribeSingle(
            Single.fromCallable { settingsInteractor.setUserConsent(b) }
                .withDefaults(schedulers)
        )
    }

    fun onPassiveIncomeClicked() {
        // Opens the store page for the fixed package name in the companion object.
        context.openInPlayStore(PASSIVE_INCOME_PACKAGE_NAME)
    }

    companion object {
        private const val TAG = "SettingsPresenter"

        private const val PASSIVE_INCOME_PACKAGE_NAME =
            "com.bravebex.secure.browser.passive.income.cash"

    }
}
