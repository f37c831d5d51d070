package com.bravebex.evry.components.webview

/**
 * Takes the back key from a WebViewWithProgress: a short press, or a press held long.
 */
interface BackListener {
    fun onBackPressed()

    fun onBackLongPressed()
}
