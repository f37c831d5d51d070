/*
 * Decides what the tutorial's action button does. The Launcher screen asks the view to open
 * usage-access settings, and every other screen leaves through the router. It also calls
 * router.exit() when the first view attaches.
 */
package com.bravebex.evry.presentation.fulldivefeatures.tutorials

import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import routing.Router

class OffersTutorialPresenter(
    private val router: Router,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<OffersTutorialView>(errorHandler) {

    override fun onFirstViewAttached() {
        router.exit()
    }

    fun onScreenSelected(screen: TutorialScreen) {
        if (screen is TutorialScreen.Launcher) {
            viewState.openUsageAccessSettings()
        } else {
            router.exit()
        }
    }
}
