/*
 * Runs the tutorial screen for one browser mode. On first attach it sends that mode's card data to
 * the view. On a button click it logs the choice, saves the mode, and then navigates. browserMode
 * must be set before the first attach and before any click.
 */
package com.bravebex.evry.presentation.browser.browsermodeselection

import app.analytics.ActionTracker
import androidx.core.os.bundleOf
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import javax.inject.Inject
import app.settings.BrowserMode
import app.settings.ModeCardData
import routing.Router
import app.core.scheduling.SchedulerProvider

class BrowserModeTutorialPresenter @Inject constructor(
    private val router: Router,
    private val actionTracker: ActionTracker,
    private val settingsInteractor: SettingsInteractor,
    private val screensInteractor: ScreensInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<BrowserModeTutorialView>(errorHandler) {

    lateinit var browserMode: BrowserMode
    var forceChange: Boolean = false

    fun onButtonClicked() {
        actionTracker.logAction(
            "browser_mode_changed_from_tutorial",
            bundleOf("value" to browserMode.id)
        )

        // Navigation waits until setBrowserMode completes. With forceChange the home screen
        // becomes the new root; otherwise the router exits back.
        compositeSubscribeCompletable(settingsInteractor.setBrowserMode(browserMode).withDefaults(schedulers), {
            if (forceChange) {
                router.newRootScreen(screensInteractor.createHomeScreen())
            } else {
                router.exit()
            }
        })
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.showTutorial(ModeCardData.create(browserMode, false))
    }

    override fun onFirstViewAttached() {
        router.exit()
    }
}
