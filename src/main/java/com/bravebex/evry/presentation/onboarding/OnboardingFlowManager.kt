/*
 * Runs the onboarding: a small screen state machine that handleAction moves forward, plus a
 * background setup chain that ends by replacing the screen stack with the home screen. The chain
 * runs in this order: mark settings not completed, register anonymously, reset settings, fetch
 * remote config, load offers, refresh widgets, check that onboarding is finished, then mark
 * settings completed. Each step has a boolean flag, so a rerun skips the steps already done.
 * startFlow reruns the chain after every user action, after reset and after every network change,
 * but only while no run is active. Failures go to observeErrors, except an outdated-app error,
 * which opens the upgrade screen.
 */
package com.bravebex.evry.presentation.onboarding

import com.bravebex.authorization.common.AuthErrors
import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.offers.OfferInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.interactions.social.events.UserEventsInteractor
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor
import com.bravebex.evry.interactions.system.NetworkConnectivityMonitor
import com.bravebex.evry.interactions.system.startup.StartupInteractor
import com.bravebex.evry.model.data.DefaultWidget
import com.bravebex.evry.model.data.FeedDeck
import com.bravebex.evry.model.data.WidgetFeed
import com.bravebex.evry.model.data.WidgetPage
import com.bravebex.evry.model.remote.v4.CreateWidgetPostData
import com.bravebex.evry.navigation.OnboardingAdBlockScreen
import com.bravebex.evry.navigation.OnboardingFinalScreen
import com.bravebex.evry.navigation.OnboardingInvestLevelScreen
import com.bravebex.evry.navigation.OnboardingTopSourcesScreen
import com.bravebex.evry.navigation.OnboardingWelcomeScreen
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.navigation.UpgradeAppDestination
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.infrastructure.FdLog
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import routing.Router
import app.core.scheduling.SchedulerProvider

/**
 * Every step flag starts false and the screen starts at None, so a new instance reruns the whole
 * setup. Actions are ignored until reset moves the screen to Welcome.
 */
class OnboardingFlowManager(
    private val router: Router,
    private val offerInteractor: OfferInteractor,
    private val authInteractor: AuthBravebexInteractor,
    private val widgetsInteractor: WidgetsInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val networkConnectivityInteractor: NetworkConnectivityMonitor,
    private val startupActionsInteractor: StartupInteractor,
    private val screensInteractor: ScreensInteractor,
    private val userEventsInteractor: UserEventsInteractor,
    private val remoteConfigFetcher: RemoteConfigFetcher,
    private val schedulers: SchedulerProvider
) {
    /**
     * Only Toggle has its own handling in handleAction. Next, Skip, Select and WidgetsSelected all
     * just advance the screen they came from.
     */
    sealed class Action(private val id: Int) {
        data object Next : Action(0)
        class WidgetsSelected(private val widgets: List<FeedDeck>) : Action(0)
        class Select(private val type: String) : Action(0)
        class Toggle(val state: Boolean) : Action(0)
        data object Skip : Action(1)
    }
    /**
     * advance has branches only for Welcome, InvestLevel, TopSources, About, AdBlock and None. An
     * action from Community, UserAgreement, Background or Final changes no screen.
     */
    sealed class Screen(private val id: Int) {
        data object Welcome : Screen(0)
        data object InvestLevel : Screen(1)
        data object TopSources : Screen(2)
        data object About : Screen(3)
        data object AdBlock : Screen(4)
        data object Community : Screen(5)
        data object UserAgreement : Screen(6)
        data object None : Screen(-1)
        data object Background : Screen(7)
        data object Final : Screen(8)
    }

    /**
     * Holds the running setup chain. Once the chain succeeds or fails, its Disposable reports
     * isDisposed, and the next startFlow call starts a new run.
     */
    private var startDisposable: Disposable? = null

    /**
     * Created on first access. A PublishSubject only passes on errors emitted after a caller
     * subscribes, so errors raised before observeErrors is subscribed are lost.
     */
    private val errorPublishSubject by lazy {
        PublishSubject.create<Throwable>()
    }
    private var currentScreen: Screen = Screen.None
    private var pendingResult: Boolean? = null
    private var pendingOfferId: String? = null
    private var anonymousRegistered = false
    /**
     * Set only when the whole chain succeeds. While it is true, startFlow returns at once. reset
     * clears it.
     */
    private var flowCompleted = false
    private var remoteConfigFetched = false
    private var widgetsRefreshed = false
    /**
     * This is the gate for checkOnboardingCompleted. It is set by markOnboardingCompleted, or when
     * advance leaves About or AdBlock.
     */
    private var onboardingCompleted = false
    private var settingsReset = false
    /**
     * Set only after a successful load. A failed load is swallowed, so the chain goes on and the
     * next run tries again.
     */
    private var offersLoaded = false
    private var skipTopSources: Boolean? = null
    /**
     * Read by DefaultWidgetsPostMapper so that it does not post defaults that match these entries.
     * When it is null, nothing is excluded.
     */
    private var widgets: List<FeedDeck>? = null

    /**
     * A Toggle writes the ad-block state as a fire-and-forget call on io. The screen then advances
     * only if the action came from the current screen, so a late or repeated tap from a screen
     * already left does nothing. For example, with TopSources current, a Next from Welcome is
     * ignored. startFlow is called on every action, so a failed setup chain is retried whenever
     * the user interacts.
     */
    fun handleAction(actionScreen: Screen, action: Action) {
        // The ad-block step's Next or Skip is the ad-blocking setting that the switches read.
        if (action is Action.Toggle) settingsInteractor.setAdBlockState(action.state).subscribeOn(schedulers.io()).subscribe()
        if (actionScreen == currentScreen) {
            advance(actionScreen)
        }

        startFlow()
    }

    /**
     * The stream also carries the planned "not completed yet" failure from the completion check,
     * not just real faults.
     */
    fun observeErrors(): Observable<Throwable> = errorPublishSubject

    /**
     * After this, every network change reruns startFlow and then calls completionCallback.
     */
    fun onStart() {
        networkConnectivityInteractor.register()
        networkConnectivityInteractor.onNetworkChanged = { onNetworkAvailable() }
    }

    /**
     * Only unregisters. The onNetworkChanged lambda stays assigned.
     */
    fun onStop() {
        networkConnectivityInteractor.unregister()
    }

    /**
     * This does not call startFlow itself. The chain can only finish on the next startFlow call,
     * for example after an action or a network change.
     */
    fun markOnboardingCompleted() {
        onboardingCompleted = true
    }

    /**
     * Puts the screen back to Welcome and clears most step flags, so the next run redoes those
     * steps. offersLoaded, onboardingCompleted and widgets keep their values.
     */
    fun reset() {
        currentScreen = Screen.Welcome
        pendingResult = null
        pendingOfferId = null
        anonymousRegistered = false
        extraStepDone = false
        widgetsRefreshed = false
        settingsReset = false
        flowCompleted = false
        remoteConfigFetched = false
        skipTopSources = null
        // flowCompleted was just cleared, so this starts a run unless one is still active.
        startFlow()
    }

    /**
     * There are two paths: Welcome, TopSources, AdBlock, Final, or Welcome, InvestLevel, About,
     * Final. Which one is taken depends on whether the browser mode is FinWize when Welcome is
     * left.
     */
    private fun advance(screen: Screen) {
        if (screen == Screen.Welcome) {
            skipTopSources = false
            // The mode is read synchronously at the moment Welcome is left, and it decides the
            // path for the rest of the flow.
            if (settingsInteractor.getBrowserMode().isFinWizeMode) {
                currentScreen = Screen.InvestLevel
                router.navigateTo(OnboardingInvestLevelScreen(true))
            } else {
                currentScreen = Screen.TopSources
                router.navigateTo(OnboardingTopSourcesScreen)
            }

        } else if (screen == Screen.TopSources) {
            currentScreen = Screen.AdBlock
            router.navigateTo(OnboardingAdBlockScreen)
        } else if (screen == Screen.InvestLevel) {
            currentScreen = Screen.About
            // The About step is shown through the OnboardingWelcomeScreen destination.
            router.navigateTo(OnboardingWelcomeScreen)
        } else if (screen == Screen.About) {
            // This flag lets the completion check pass, so the startFlow call that follows in
            // handleAction can finish the chain and open home.
            onboardingCompleted = true
            // With the screen at None, every later action fails the actionScreen check in
            // handleAction until reset.
            currentScreen = Screen.None
            router.navigateTo(OnboardingFinalScreen)
        } else if (screen == Screen.AdBlock) {
            onboardingCompleted = true
            currentScreen = Screen.None
            router.navigateTo(OnboardingFinalScreen)
        } else if (screen == Screen.None) {
            // no further screen to show
        }
    }

    /**
     * Invoked through the onNetworkChanged lambda set in onStart.
     */
    private fun onNetworkAvailable() {
        startFlow()
        completionCallback?.invoke()
    }

    /**
     * Called only from the network-change path, not when the chain succeeds.
     */
    var completionCallback: (() -> Unit)? = null
    private var extraStepDone = false
    /**
     * defer reads offersLoaded when the chain subscribes, not when startFlow builds it. Without
     * defer, a rerun would use the flag value from build time.
     */
    private fun loadOfferList(): Completable = Completable.defer {
        if (offersLoaded) {
            Completable.complete()
        } else {
            offerInteractor
                .getAllOffers()
                .doOnSuccess {
                    FdLog.debug("OnboardingFlowManager", "Offer list was successfully loaded")
                    offersLoaded = true
                }
                .ignoreElement()
                .onErrorComplete()
        }
    }

    /**
     * The error stops the chain before setCompleted(true) until onboardingCompleted is true. Each
     * rerun checks it again, because no flag caches this step.
     */
    private fun checkOnboardingCompleted(): Completable = Completable.defer {
        if (onboardingCompleted) {
            Completable.complete()
        } else {
            Completable.error(Exception("it's okay, onboarding is not completed yet"))
        }
    }

    /**
     * Errors here are not swallowed. They stop the chain and go to observeErrors, and the flag
     * stays false so the next run refreshes again.
     */
    private fun refreshWidgets(): Completable = Completable.defer {
        if (widgetsRefreshed) {
            Completable.complete()
        } else {
            widgetsInteractor
                .observeWidgetItems()
                .ignoreElement()
                .doOnComplete {
                    widgetsRefreshed = true
                    FdLog.debug("OnboardingFlowManager", "Widgets was successfully refreshed")
                }
        }
    }

    /**
     * setOnboardingCompleted(false) finishes first, and only then do the ten writes run in
     * parallel, each on io. merge fails on the first error. That error is logged and swallowed, so
     * the chain continues, but settingsReset stays false and the next run repeats every write. The
     * browser mode is written back with its own current value.
     */
    private fun resetSettings(): Completable = Completable.defer {
        if (settingsReset) {
            Completable.complete()
        } else {
            startupActionsInteractor
                .setOnboardingCompleted(false)
                .subscribeOn(schedulers.io())
                .andThen(
                    Completable
                        .merge(listOf(
                            settingsInteractor
                                .setBrowserMode(settingsInteractor.getBrowserMode())
                                .subscribeOn(schedulers.io()),
                            settingsInteractor
                                .setFullModeTutorialShown(false)
                                .subscribeOn(schedulers.io()),
                            settingsInteractor
                                .setDiveIntroductionTutorialShown(false)
                                .subscribeOn(schedulers.io()),
                            settingsInteractor
                                .setShareAndEarnTutorialShown(false)
                                .subscribeOn(schedulers.io()),
                            settingsInteractor
                                .setDiveWriteTutorialShown(false)
                                .subscribeOn(schedulers.io()),
                            widgetsInteractor
                                .clearWidgets()
                                .subscribeOn(schedulers.io()),
                            userEventsInteractor
                                .setEventsClicked(false)
                                .subscribeOn(schedulers.io()),
                            startupActionsInteractor
                                .setStartupDialogShown(false)
                                .subscribeOn(schedulers.io()),
                            settingsInteractor
                                .setNotificationsPermissionRequested(false)
                                .subscribeOn(schedulers.io()),
                            fromCallable2 { settingsInteractor.setType("COSMOS") }
                                .subscribeOn(schedulers.io())
                        ))
                )
                .doOnComplete {
                    settingsReset = true
                    FdLog.debug("OnboardingFlowManager", "Settings was reset to default")
                }
                .doOnError {
                    FdLog.debugWithThrowable(
                        "OnboardingFlowManager",
                        "Can't reset settings to default state!!!",
                        it
                    )
                }
                .onErrorComplete()
        }
    }

    /**
     * Errors are not swallowed. An AppOutdatedException from here reaches the subscriber in
     * startFlow and opens the upgrade screen. Other failures go to observeErrors and are retried
     * on the next run.
     */
    private fun registerAnonymous(): Completable = Completable.defer {
        if (anonymousRegistered) {
            Completable.complete()
        } else {
            authInteractor
                .authorizeDefault()
                .doOnComplete {
                    anonymousRegistered = true
                    FdLog.debug("OnboardingFlowManager", "Anonymous was successfully registered")
                }
        }
    }

    /**
     * Any fetch error is logged and turned into completion, so missing config never stops the
     * chain. The flag stays false, so a later run fetches again.
     */
    private fun fetchRemoteConfig(): Completable = Completable.defer {
        if (remoteConfigFetched) {
            Completable.complete()
        } else {
            remoteConfigFetcher
                .fetch(true)
                .subscribeOn(schedulers.io())
                .doOnComplete {
                    remoteConfigFetched = true
                    FdLog.debug("OnboardingFlowManager", "Remote configs was fetched")
                }
                .doOnError {
                    FdLog.debugWithThrowable(
                        "OnboardingFlowManager",
                        "Can't fetch remote configs!!!",
                        it
                    )
                }
                .onErrorComplete()
        }
    }

    /**
     * The steps run one after another through andThen. The flag-guarded steps pick up where the
     * last run stopped, while setCompleted(false) and the completion check repeat on every run.
     * Example: a run fails in refreshWidgets. The next run skips auth, the settings reset and the
     * config fetch, skips the offer load if it succeeded, and retries widgets.
     */
    private fun startFlow() {
        FdLog.debug("OnboardingFlowManager", "startFlow")
        if (flowCompleted) {
            return
        }

        // This guard keeps two chains from running at once when actions or network events come in
        // quickly.
        if (startDisposable == null || startDisposable?.isDisposed == true) {
            FdLog.debug("OnboardingFlowManager", "flow started")
            startDisposable =
                settingsInteractor
                    .setCompleted(false)
                    .andThen(
                        registerAnonymous()
                            .subscribeOn(schedulers.io())
                    )
                    .andThen(
                        resetSettings()
                            .subscribeOn(schedulers.io())
                    )
                    .andThen(
                        fetchRemoteConfig()
                            .subscribeOn(schedulers.io())
                    )
                    .andThen(
                        loadOfferList()
                            .subscribeOn(schedulers.io())
                    )
                    .andThen(
                        refreshWidgets()
                            .subscribeOn(schedulers.io())
                    )
                    .andThen(
                        checkOnboardingCompleted()
                            .subscribeOn(schedulers.io())
                    )
                    .andThen(
                        settingsInteractor
                            .setCompleted(true)
                            .subscribeOn(schedulers.io())
                    )
                    .subscribeOn(schedulers.io())
                    .observeOn(schedulers.mainThread())
                    .subscribe({
                        // Router calls happen here on the main thread because of observeOn.
                        // Setting flowCompleted makes every later startFlow return immediately.
                        FdLog.debug("OnboardingFlowManager", "flow successfully completed")
                        flowCompleted = true
                        router.replaceScreen(screensInteractor.createHomeScreen())
                    }, { e ->
                        FdLog.error("OnboardingFlowManager", "flow stopped: ${e.message}")
                        if (e is AuthErrors.AppOutdatedException) {
                            // This error is not published to observeErrors.
                            router.replaceScreen(UpgradeAppDestination)
                        } else {
                            // This includes the expected failure from checkOnboardingCompleted
                            // while the user is still on the onboarding screens.
                            errorPublishSubject.onNext(e)
                        }
                    })
        }
    }

    /**
     * Given the default widgets, this builds a Completable that posts only the defaults not
     * already chosen. A default is skipped if its url matches a chosen WidgetPage url, or if its
     * sourceId matches a chosen WidgetFeed source id. Defaults for which
     * CreateWidgetPostData.create returns null are dropped. If nothing is left, no request is
     * made. Example: defaults A(url x) and B(source 5), with a chosen page at x, lead to posting
     * only B.
     */
    private class DefaultWidgetsPostMapper(private val manager: OnboardingFlowManager) :
        (List<DefaultWidget>) -> CompletableSource {
        override fun invoke(defaultItems: List<DefaultWidget>): CompletableSource {
            val pageUrls = manager.widgets?.mapNotNull {
                (it as? WidgetPage)?.url
            }.orEmpty()
            val feedSourceIds = manager.widgets?.mapNotNull {
                (it as? WidgetFeed)?.source?.id
            }.orEmpty()
            return defaultItems
                .filter { it.url !in pageUrls && it.sourceId !in feedSourceIds }
                .mapNotNull { CreateWidgetPostData.create(it.title, it.url, it.sourceId) }
                .let {
                    if (it.isEmpty()) {
                        Completable.complete()
                    } else {
                        manager.widgetsInteractor.postWidgets(it)
                    }
                }
        }
    }

    companion object
}
