/*
 * On first attach, starts loading widget items and subscribes to the widget page stream, passing
 * each emitted list to the view's setItems. Tapping a shortcut logs an action and navigates to a
 * ticker tab built from the page URL. Tapping add opens the widgets screen.
 */
package com.bravebex.evry.presentation.shortcuts

import routing.Router
import app.analytics.ActionTracker
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor
import com.bravebex.evry.model.data.WidgetPage
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.navigation.WidgetsScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler

class ShortCutsLayoutPresenter(
    private val router: Router,
    private val widgetsInteractor: WidgetsInteractor,
    private val screensInteractor: ScreensInteractor,
    private val actionTracker: ActionTracker,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<ShortCutsView>(errorHandler) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The result of this load is not passed to the view; only the pages stream below updates
        // it.
        widgetsInteractor.observeWidgetItems()
            .withDefaults(schedulers)
            .subscribeSingle()

        widgetsInteractor.observeWidgetPages()
            .withDefaults(schedulers)
            .subscribeObservable(viewState::setItems)
    }

    fun onShortCutClicked(shortCut: WidgetPage) {
        actionTracker.logAction("add_shortcut_clicked")

        // Only the page URL is used to build the destination screen.
        router.navigateTo(screensInteractor.createTickerTabScreen(shortCut.url))
    }

    fun onAddShortCutClicked() {
        router.navigateTo(WidgetsScreen(0))
    }
}
