/*
 * Handles the back press by asking the router to exit the current screen, with MessageView as its
 * view type.
 */
package com.bravebex.evry.presentation.sources.spaces

import routing.Router
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.base.MessageView

class SpacesRouterPresenter(private val router: Router, errorHandler: ErrorHandler) :
        BaseMoxyPresenter<MessageView>(errorHandler) {
    override fun onBackPressed() {
        router.exit()
    }
}
