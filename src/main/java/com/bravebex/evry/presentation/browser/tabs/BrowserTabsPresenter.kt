/*
 * Drives one page of the tab list. It observes the tabs of the mode set by setPosition, pushes
 * each emitted list to the view, opens tabs through the router and deletes closed ones.
 * onFirstViewAttach reads position only once to choose the stream, so setPosition has to come
 * before the first view attaches; later calls do not switch modes.
 */
package com.bravebex.evry.presentation.browser.tabs

import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.browser.tabs.BrowserTabsInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.model.local.entity.BrowserTab
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import app.core.scheduling.SchedulerProvider
import routing.Router

class BrowserTabsPresenter(
    private val router: Router,
    private val screensInteractor: ScreensInteractor,
    private val settingsInteractor: SettingsInteractor,
    private val browserTabsInteractor: BrowserTabsInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<BrowserTabsListView>(errorHandler) {
    /**
     * Tab mode this page lists, 0 unless setPosition changes it.
     */
    private var position = 0

    fun openTab(tab: BrowserTab) {
        // In lite mode this screen is exited before the tab screen opens.
        if (settingsInteractor.isLiteModeEnabled()) {
            router.exit()
        }

        router.navigateTo(screensInteractor.createTabScreen(tab))
    }

    fun closeTab(tab: BrowserTab) {
        // Closing goes through deleteTab; the list refresh comes from the observed flow, not from
        // here.
        browserTabsInteractor
            .deleteTab(tab)
            .withDefaults(schedulers)
            .compositeSubscribeCompletableDefault()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Enabled before the first list arrives.
        viewState.setEmptyTextViewEnabled(true)
        browserTabsInteractor
            .observeTabsByMode(position)
            .withDefaults(schedulers)
            .compositeSubscribeFlowableDefault(
                onError = object : OnErrorConsumer() {
                    // The error goes to the base handler, and the view is then given an empty
                    // list, so it shows no tabs rather than the last list it got.
                    override fun handleError(error: Throwable) {
                        super.handleError(error)

                        viewState.setItems(emptyList())
                    }
                },
                onNext = {
                    viewState.setItems(it)
                }
            )
    }

    /**
     * Has effect only before onFirstViewAttach subscribes.
     */
    fun setPosition(position: Int) {
        this.position = position
    }
}
