/*
 * Runs the tabs pager screen. It tracks which mode page is shown, where 0 is normal and 1 is
 * private, and keeps the new-tab button, the close-all button and the auto-close switch in step
 * with settings, billing and tab counts. It also routes to new tabs, history and the AI
 * subscription screen. tabMode and privateModeEnabled are shared state: the new-tab button is
 * enabled only while private mode is on and page 0 is selected, and each of the two setters
 * recomputes it. Each page switch starts a fresh count stream for that mode, and a generation
 * counter lets only the newest stream update close-all.
 */
package com.bravebex.evry.presentation.browser.tabs

import app.analytics.ActionTracker
import app.core.scheduling.SchedulerProvider
import app.settings.BrowserMode
import com.bravebex.evry.appextensions.AppExtensionsInteractor
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.getPrivateTabsAutoCloseTime
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.billing.BillingInteractor
import com.bravebex.evry.interactions.browser.tabs.BrowserTabsInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.navigation.AiSubscriptionTutorialDestination
import com.bravebex.evry.navigation.BrowserHistoryScreen
import routing.Router
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.textdialog.TextDialogResult
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import search.SearchEngineInteractor

class BrowserTabsPagerPresenter(
    private val router: Router,
    private val screensInteractor: ScreensInteractor,
    private val billingInteractor: BillingInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val browserTabsInteractor: BrowserTabsInteractor,
    private val searchEngineInteractor: SearchEngineInteractor,
    private val appExtensionsInteractor: AppExtensionsInteractor,
    private val actionTracker: ActionTracker,
    private val remoteConfigFetcher: RemoteConfigFetcher,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler,
) : BaseMoxyPresenter<BrowserTabsPagerView>(errorHandler) {
    /**
     * Selected page and tab mode, where 0 is normal and 1 is private; it is also passed on to tab
     * creation and clearing.
     */
    private var tabMode = 0
    private var privateModeEnabled = false

    /**
     * Bumped by every checkTabsCount call, so count streams from older calls can tell they are
     * stale.
     */
    @Volatile
    private var tabsCountGeneration = 0

    /**
     * Read afresh from settings on each access; nothing is cached.
     */
    private val settingsState: BrowserMode
        get() = settingsInteractor.getBrowserMode()

    override fun attachView(view: BrowserTabsPagerView?) {
        super.attachView(view)

        // Restores the page saved in settings each time a view attaches, which also restarts the
        // count stream.
        selectTab(settingsInteractor.getTabMode())

        settingsInteractor
            .observePrivateTabsAutoCloseEnabled()
            .withDefaults(schedulers)
            .compositeSubscribeSingleDefault(viewState::setPrivateAutoCloseValue)
    }

    fun onNewTabClicked() {
        when (tabMode) {
            // Values other than 0 and 1 log nothing.
            0 -> actionTracker.logAction("tabs_new_tab")
            1 -> actionTracker.logAction("tabs_new_private_tab")
        }

        // In lite mode the tabs screen is exited before the new tab screen is opened.
        if (settingsInteractor.isLiteModeEnabled()) {
            router.exit()
        }

        router.navigateTo(
            screensInteractor.createTickerTabScreen(
                searchEngineInteractor.defaultEngineUrl,
                mode = tabMode
            )
        )
    }

    fun onAiSubClicked() {
        billingInteractor.isAiProUser()
            .withDefaults(schedulers)
            .compositeSubscribeSingleDefault({ isSubscribed ->
                router.navigateTo(AiSubscriptionTutorialDestination(isSubscribed))
            })
    }

    fun resetPrivateMode() {
        setPrivateModeEnabled(false)
    }

    private fun setPrivateModeEnabled(value: Boolean) {
        // Uses the current tabMode, so it must stay in step with setTabPosition, which does the
        // same check with the incoming position.
        viewState.setNewTabButtonEnabled(value && tabMode == 0)
        privateModeEnabled = value
    }

    fun onCloseAllTabsClicked() {
        screensInteractor
            .showTextDialogue(
                StringResourceIds.flat_delete_tabs_confirmation_title,
                messageTextId = StringResourceIds.flat_confirmation_close_tabs,
                positiveTextId = StringResourceIds.flat_delete,
                negativeTextId = StringResourceIds.flat_confirmation_cancel
            )
            .withDefaults(schedulers)
            .compositeSubscribeSingleDefault({ result ->
                if (result is TextDialogResult.PositiveResult) {
                    // Despite its name, loadTabsCount clears every tab of the current mode. The
                    // count stream for that mode then reports zero and turns close-all off.
                    loadTabsCount()
                }
            })
    }

    fun onHistoryClicked() {
        actionTracker.logAction("tabs_history")

        router.navigateTo(BrowserHistoryScreen)
    }

    private fun loadTabsCount() {
        browserTabsInteractor
            .clearByMode(tabMode)
            .withDefaults(schedulers)
            .compositeSubscribeCompletableDefault()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.setFabVisible(true)
        // milliseconds to minutes
        viewState.setTimeLeftText(
            (remoteConfigFetcher.getPrivateTabsAutoCloseTime() / (60 * 1000)).toString()
        )

        // Private mode is enabled only for users without AI Pro, and every later change in that
        // status updates the button.
        billingInteractor
            .observeIsAiProUser()
            .withDefaults(schedulers)
            .compositeSubscribeObservableDefault({ isAiProUser ->
                setPrivateModeEnabled(isAiProUser.not())
            })
    }

    override fun onFirstViewAttached() {
        // In lite mode the screen is exited. Otherwise the screen is replaced with the home
        // screen.
        if (settingsState.isLiteMode) {
            router.exit()
        } else {
            router.replaceScreen(screensInteractor.createHomeScreen())
        }
    }

    fun selectTab(position: Int) {
        // The position is stored before the count check so that the check and setSelectedTab both
        // use the new mode.
        setTabPosition(position)
        checkTabsCount(tabMode)

        viewState.setSelectedTab(tabMode)
    }

    private fun setTabPosition(value: Int) {
        // The button state is worked out from the incoming value before tabMode is overwritten.
        viewState.setNewTabButtonEnabled(privateModeEnabled && value == 0)
        tabMode = value
    }

    /**
     * Only saves the auto-close flag. The view gets it back through the observation set up in
     * attachView.
     */
    fun savePrivateModeEnabled(value: Boolean) {
        settingsInteractor
            .setPrivateTabsAutoCloseEnabled(value)
            .withDefaults(schedulers)
            .compositeSubscribeCompletableDefault()
    }

    fun onNormalTabsClicked() {
        actionTracker.logAction("tabs_normal")
    }

    fun onPrivateTabsClicked() {
        actionTracker.logAction("tabs_private")
    }

    private fun checkTabsCount(mode: Int) {
        // Example: selecting page 0 sets the generation to 1, and toggling then sets it to 2. The
        // stream for generation 1 ends at its next emission through takeWhile, and the onNext
        // check drops any value of its that is still in flight.
        val generation = ++tabsCountGeneration
        browserTabsInteractor
            .countByMode(mode)
            .takeWhile { generation == tabsCountGeneration }
            .withDefaults(schedulers)
            .compositeSubscribeFlowableDefault({
                if (generation == tabsCountGeneration) {
                    viewState.setCloseAllEnabled(it > 0)
                }
            })
    }

    fun toggleTabMode() {
        // Flips 0 to 1; any other value, 1 included, becomes 0.
        setTabPosition(if (tabMode == 0) {
            1
        } else {
            0
        })
        checkTabsCount(tabMode)

        viewState.setSelectedTab(tabMode)
    }

    override fun onDestroy() {
        // The extension observers are released before the base class tears down its subscriptions.
        appExtensionsInteractor.unregisterAllObservers()

        super.onDestroy()
    }
}
