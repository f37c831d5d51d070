/*
 * Loads the new URL in the web view container first, then informs the presenter through changeUrl,
 * in that order.
 */
package com.bravebex.evry.presentation.browser

import app.ui.binding.FragmentBrowserBinding

internal class UrlUpdateHandler(
    private val binding: FragmentBrowserBinding,
    private val fragment: BrowserFragment
): ((String) -> Unit) {
    override fun invoke(url: String) {
        binding.webViewContainer.openUrl(url)
        fragment.presenter.changeUrl(url)
    }
}
