/*
 * Passes the web view's back and forward availability flags straight to the presenter's
 * onNavigationStateChanged.
 */
package com.bravebex.evry.presentation.browser

internal class HistoryChangedListener(
    private val presenter: BrowserPresenter
): ((Boolean, Boolean) -> Unit) {

    override fun invoke(canGoBack: Boolean, canGoForward: Boolean) {
        presenter.onNavigationStateChanged(canGoBack, canGoForward)
    }
}
