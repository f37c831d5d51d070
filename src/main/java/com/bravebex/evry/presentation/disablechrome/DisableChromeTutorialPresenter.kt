package com.bravebex.evry.presentation.disablechrome

import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import routing.Router

/**
 * The tutorial's two actions: back leaves the screen, the button opens Chrome's settings.
 */
class DisableChromeTutorialPresenter(
    private val router: Router,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<DisableChromeTutorialView>(errorHandler) {

    fun onBackClicked() {
        router.exit()
    }

    fun onOpenSettingsClicked() {
        viewState.openChromeSettings()
    }
}
