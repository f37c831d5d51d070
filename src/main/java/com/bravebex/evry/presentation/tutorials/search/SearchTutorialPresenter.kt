/*
 * Closes the search tutorial dialog through the view state. When the tutorial was not opened from
 * the search screen, it also routes to the search screen with defaults. On the first view attach
 * it runs the startup interactor's completable on the given schedulers, and the result is held by
 * the base class's composite subscription.
 */
package com.bravebex.evry.presentation.tutorials.search

import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.system.startup.StartupInteractor
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import routing.Router
import app.core.scheduling.SchedulerProvider

class SearchTutorialPresenter(
    private val router: Router,
    private val startupActionsInteractor: StartupInteractor,
    private val screensInteractor: ScreensInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<SearchTutorialView>(errorHandler) {

    fun dismiss() = viewState.onDismiss()

    /**
     * Opened from the search screen, closing the dialog is enough; otherwise the router moves on
     * to the search screen after the close is requested.
     */
    fun finishTutorial(isOpenedFromSearchScreen: Boolean) {
        viewState.onDismiss()
        if (!isOpenedFromSearchScreen) {
            router.navigateTo(screensInteractor.searchWithDefaults())
        }
    }

    /**
     * Under Moxy this runs once per presenter instance, not again when the view reattaches after
     * recreation.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        startupActionsInteractor
            .markRateUsShown()
            .withDefaults(schedulers)
            .compositeSubscribeCompletable()
    }
}
