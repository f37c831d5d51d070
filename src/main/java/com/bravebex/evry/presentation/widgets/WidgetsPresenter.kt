/*
 * Handles back for the widgets screen: it asks the view to show content, which hides the keyboard
 * in the fragment, and then exits through the router.
 */
package com.bravebex.evry.presentation.widgets

import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import routing.Router

class WidgetsPresenter(
    private val router: Router,
    errorHandler: ErrorHandler,
    ) : BaseMoxyPresenter<WidgetsView>(errorHandler) {

    override fun onBackPressed() {
        viewState.showContent()
        router.exit()
    }
}
