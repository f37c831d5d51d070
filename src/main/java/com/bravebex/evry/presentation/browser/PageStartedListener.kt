/*
 * Passes the URL of a page that has started loading to onPageStarted.
 */
package com.bravebex.evry.presentation.browser

internal class PageStartedListener(
    private val presenter: BrowserPresenter
) : ((String) -> Unit) {
    override fun invoke(url: String) {
        presenter.onPageStarted(url)
    }
}
