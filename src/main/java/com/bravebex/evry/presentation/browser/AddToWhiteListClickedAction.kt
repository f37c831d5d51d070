/*
 * Shows the view's add-to-whitelist success message each time it is invoked.
 */
package com.bravebex.evry.presentation.browser

class AddToWhiteListClickedAction(private val view: BrowserView) : () -> Unit {
    override fun invoke() {
        view.showAddToWhiteListSuccess()
    }
}
