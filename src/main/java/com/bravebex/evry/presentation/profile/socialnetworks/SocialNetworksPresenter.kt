/*
 * Turns user actions on the social networks screen into navigation. It keeps no state beyond the
 * injected router and screens interactor.
 */
package com.bravebex.evry.presentation.profile.socialnetworks

import com.bravebex.evry.model.remote.v4.user.UserSocialNetwork
import com.bravebex.evry.navigation.EditSocialNetworkScreen
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import routing.Router

class SocialNetworksPresenter(
    private val router: Router,
    private val screensInteractor: ScreensInteractor,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<SocialNetworksView>(errorHandler) {

    fun openAddSocialNetwork() {
        router.navigateTo(EditSocialNetworkScreen())
    }

    fun openSocialNetworkProfile(item: UserSocialNetwork) {
        // The current screen is popped first, so the ticker tab replaces it rather than stacking
        // on top of it.
        router.popScreen()
        router.navigateTo(screensInteractor.createTickerTabScreenWithDefaults(item.link))
    }
}
