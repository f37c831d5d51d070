/*
 * Hands a URL that came from an intent to the presenter's handleUrlIntent.
 */
package com.bravebex.evry.presentation.browser

internal class UrlIntentListener(
    private val presenter: BrowserPresenter
): ((String) -> Unit) {
    override fun invoke(url: String) {
        presenter.handleUrlIntent(url)
    }
}
