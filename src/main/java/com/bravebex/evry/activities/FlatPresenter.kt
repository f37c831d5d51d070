/*
 * Presenter for the main activity view that starts app-wide background work and forwards intents,
 * navigators and web view providers to their managers. onFirstViewAttach starts auth-token
 * watching, the timeline counter, push-token registration and topic registration. initialize
 * applies the theme and sets up intents and billing, restoreTabs may close private tabs, and
 * onPause records the time the app was left. Most streams are added to compositeDisposable, which
 * onDestroy disposes before tearing down the intent and billing managers.
 */
package com.bravebex.evry.activities

import android.app.Activity
import android.content.Intent
import androidx.annotation.RequiresApi
import com.bravebex.evry.extensions.getPrivateTabsAutoCloseTime
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.billing.BillingInteractor
import com.bravebex.evry.interactions.billing.BillingManager
import com.bravebex.evry.interactions.browser.tabs.BrowserTabsInteractor
import com.bravebex.evry.interactions.browser.webview.WebViewInteractor
import com.bravebex.evry.interactions.browser.webview.WebViewPool
import com.bravebex.evry.interactions.browser.webview.WebViewProvider
import com.bravebex.evry.interactions.notifications.NotificationsInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.system.TimelineEventsInteractor
import com.bravebex.evry.interactions.system.time.TimeMeasurementInteractor
import com.bravebex.evry.interactions.users.profile.ProfileInteractor
import com.bravebex.evry.notifications.IntentManager
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.themesettings.AppTheme
import com.bravebex.evry.utils.ThemeUtils
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.infrastructure.FdLog
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import app.core.scheduling.SchedulerProvider

class FlatPresenter(
    private val rootNavigatorHolder: NavigatorHolder,
    private val intentManager: IntentManager,
    private val schedulers: SchedulerProvider,
    private val profileInteractor: ProfileInteractor,
    private val webViewInteractor: WebViewInteractor,
    private val tabsInteractor: BrowserTabsInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val authInteractor: AuthBravebexInteractor,
    private val authBravebexInteractor: AuthBravebexInteractor,
    private val notificationsInteractor: NotificationsInteractor,
    private val timelineEventsInteractor: TimelineEventsInteractor,
    private val timeMeasurementInteractor: TimeMeasurementInteractor,
    private val billingManager: BillingManager,
    private val billingInteractor: BillingInteractor,
    private val remoteConfig: RemoteConfigFetcher,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<ActivityView>(errorHandler) {

    private var subscription: Disposable? = null

    /**
     * Clearing the field after dispose makes a repeated call a no-op.
     */
    private fun disposeSubscription() {
        subscription?.dispose()
        subscription = null
    }

    /**
     * Runs once per first view attach, so the count grows once per presenter and not on each view
     * reattach.
     */
    private fun startTimelineEvents() {
        timelineEventsInteractor
            .incrementExecutionCount()
            .withDefaults(schedulers)
            .compositeSubscribeCompletable()
    }

    /**
     * Night mode is applied globally from the stored theme id, not per activity.
     */
    private fun applyThemeSettings() {
        val currentTheme = AppTheme.fromType(settingsInteractor.getThemeId())
        ThemeUtils.setNightMode(currentTheme.mode)
    }

    /**
     * Connection, purchase-update observation and local purchase validation are three separate
     * subscriptions on the composite, and none is chained to another.
     */
    private fun subscribeBillingState() {
        billingManager.connectBilling().compositeSubscribeCompletable()

        // distinctUntilChanged drops a purchase update equal to the previous one, so repeated
        // identical states are handled once.
        val stateStream = billingManager
            .observePurchasesUpdate()
            .distinctUntilChanged()
            .withDefaults(schedulers)

        stateStream.compositeSubscribeObservable()

        billingInteractor
            .validateLocalPurchases()
            .withDefaults(schedulers)
            .compositeSubscribeSingle()
    }

    /**
     * For each profile emission it waits for auth completion, keeps the profile only if logged in,
     * then compares and registers topics, emitting true for logging.
     */
    private fun registerNotificationTopics() {
        profileInteractor
            .observeProfile()
            .flatMap { profile ->
                authInteractor.completion.andThen(Observable.just(profile))
            }
            .filter {
                // Checked when each profile arrives, so a profile emitted while logged out
                // registers nothing.
                authInteractor.isLoggedIn()
            }
            .subscribeOn(schedulers.io())
            .flatMap {
                notificationsInteractor
                    .compareAndRegisterNotificationTopics()
                    .andThen(Observable.just(true))
            }
            .withDefaults(schedulers)
            .compositeSubscribeObservable(
                onNext = {
                    FdLog.debug(TAG, "Firebase topics registered successfully")
                },
                onError = {
                    FdLog.errorWithThrowable(TAG, "There is an error with register push topics", it)
                }
            )
    }

    /**
     * This stream is subscribed with subscribeCompletable, not the composite helper, unlike most
     * streams here.
     */
    private fun registerNotificationsToken() {
        notificationsInteractor
            .observeFirebasePushToken()
            .subscribeOn(schedulers.io())
            .flatMapCompletable { token ->
                notificationsInteractor
                    .observeNotificationsEnabled()
                    .flatMapCompletable { isAlreadyRegistered ->
                        if (!isAlreadyRegistered) {
                            // Registers only when the enabled flag is false. Because
                            // onFirstViewAttach sets that flag to false on each new auth token, a
                            // token change leads to re-registration on the next push-token
                            // emission.
                            notificationsInteractor.registerNotificationToken(token)
                        } else {
                            Completable.complete()
                        }
                    }
            }
            .withDefaults(schedulers)
            .subscribeCompletable(
                onSuccess = {
                    FdLog.debug(TAG, "Firebase token registered successfully")
                },
                onError = {
                    FdLog.errorWithThrowable(
                        TAG,
                        "Firebase token registered unsuccessfully",
                        it
                    )
                }
            )
    }

    // Closes private tabs when auto-close is enabled and the last action is older than the configured time
    private fun resetPrivateTabs() {
        settingsInteractor
            .observePrivateTabsAutoCloseEnabled()
            .flatMap { enabled ->
                if (enabled) {
                    settingsInteractor
                        .observeLastActionTime()
                        .map { lastActionTime ->
                            val interval = System.currentTimeMillis() - lastActionTime
                            // Example: last action at 1,000,000 ms, now 1,600,000 ms, interval
                            // 600,000; with a configured time of 300,000 the result is true and
                            // tabs are cleared. The comparison is strict, so an interval exactly
                            // equal to the limit keeps the tabs.
                            interval > remoteConfig.getPrivateTabsAutoCloseTime()
                        }
                } else {
                    // When auto-close is off, the stored timestamp is never read.
                    Single.just(false)
                }
            }
            .flatMapCompletable { closePrivateTabs ->
                if (closePrivateTabs) {
                    // Only tabs of mode 1 are cleared, and other tabs are left as they are.
                    tabsInteractor.clearByMode(1)
                } else {
                    Completable.complete()
                }
            }
            .withDefaults(schedulers)
            .compositeSubscribeCompletable()
    }

    /**
     * Does the same registration as setBrowserProvider, for a WebViewProvider instead of a
     * WebViewPool.
     */
    fun attachWebView(webViewProvider: WebViewProvider) {
        webViewInteractor
            .registerProvider(webViewProvider)
    }

    /**
     * Android lint requires callers to be on API level 28 or higher.
     */
    @RequiresApi(28)
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Subscribed before the token and topic registrations below. Each tokenStream value, after
        // distinctUntilChanged(), sets notifications enabled to false.
        authBravebexInteractor
            .getTokenStream()
            .distinctUntilChanged()
            .subscribeOn(schedulers.io())
            .flatMapCompletable {
                // flatMapCompletable subscribes to each completable in turn, so every distinct
                // token triggers its own write of false.
                notificationsInteractor.setNotificationsEnabled(false)
            }
            .withDefaults(schedulers)
            .compositeSubscribeCompletable()

        // These three start after the token watcher above is subscribed.
        startTimelineEvents()
        registerNotificationsToken()
        registerNotificationTopics()
    }

    override fun onDestroy() {
        // Streams are disposed before the intent and billing managers shut down, so no stream
        // keeps using them afterwards.
        compositeDisposable.dispose()
        intentManager.onDestroy()
        billingManager.endConnection()

        disposeSubscription()

        // The superclass teardown runs last, after this presenter's own resources are released.
        super.onDestroy()
    }

    fun initialize() {
        applyThemeSettings()

        intentManager.onCreate()
        // stopBilling runs before subscribeBillingState calls connectBilling again.
        billingManager.stopBilling()

        subscribeBillingState()
    }

    fun handleNotificationIntent(intent: Intent, activity: Activity) {
        // Dynamic-link handling needs the activity, unlike processIntent.
        intentManager.onDynamicLinkHandle(intent, activity)
    }

    fun processIntent(intent: Intent, firstScreen: Boolean) {
        intentManager.onNewIntent(intent, firstScreen)
    }

    /**
     * resetPrivateTabs compares against the last action time written in onPause, so the auto-close
     * check reflects how long the app was away.
     */
    fun restoreTabs() {
        resetPrivateTabs()
        settingsInteractor.resetSettings().justSubscribeCompletable()
    }

    /**
     * The four steps are started one after another without chaining, so none waits for an earlier
     * one to complete.
     */
    fun onPause() {
        timeMeasurementInteractor
            .stopAll()
            .withDefaults(schedulers)
            .justSubscribeCompletable()

        disposeSubscription()

        settingsInteractor.resetSettings().justSubscribeCompletable()
        // The time the app leaves the foreground, which resetPrivateTabs reads at the next start.
        settingsInteractor.setLastActionTime().justSubscribeCompletable()
    }

    fun releaseNavigator() {
        // Pairs with bindNavigator. After removal, commands queued in the holder have no navigator
        // to run on.
        rootNavigatorHolder.removeNavigator()
    }

    /**
     * Despite its name, this unregisters the given pool, and a null argument is passed on to
     * unregisterProvider unchanged.
     */
    fun setWebViewProvider(provider: WebViewPool?) {
        webViewInteractor.unregisterProvider(provider)
    }

    fun bindNavigator(navigator: Navigator) {
        rootNavigatorHolder.setNavigator(navigator)
    }

    fun setBrowserProvider(provider: WebViewPool) {
        webViewInteractor.registerProvider(provider)
    }

    companion object {
        /**
         * Tag used for every FdLog message from this presenter.
         */
        private const val TAG = "FlatPresenter"
    }
}
