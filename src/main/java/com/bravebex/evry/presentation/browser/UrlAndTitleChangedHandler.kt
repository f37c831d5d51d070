/*
 * Opens the URL with its title in the web view container first, then reports both values to the
 * presenter's onUrlLoaded.
 */
package com.bravebex.evry.presentation.browser

import app.ui.binding.FragmentBrowserBinding

internal class UrlAndTitleChangedHandler(
    private val binding: FragmentBrowserBinding,
    private val fragment: BrowserFragment
): ((String, String) -> Unit) {
    override fun invoke(url: String, title: String) {
        binding.webViewContainer.openUrlWithTitle(url, title)
        fragment.presenter.onUrlLoaded(url, title)
    }
}
