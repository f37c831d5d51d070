/*
 * Returns the web view container's current user agent, read again on every call.
 */
package com.bravebex.evry.presentation.browser

import app.ui.binding.FragmentBrowserBinding

internal class WebViewUserAgentProvider(
    private val binding: FragmentBrowserBinding
): (() -> String) {

    override fun invoke(): String = binding.webViewContainer.userAgent
}
