/*
 * Declares the operations a Pollfish web view offers beyond its JavaScript bridge: loading, load
 * results, panel state, video control and error display.
 */
package com.pollfish.internal.presentation.web

internal interface PollfishWebView : PollfishJavascriptBridgeInterface {

    fun load(url: String)

    fun onLoadingError()

    fun onWebViewFinishedLoading()

    fun openUrlInWebView(url: String)

    fun panelClosed()

    fun panelOpened()

    fun refresh()

    fun requestVideoPause()

    fun requestVideoPlay()

    fun showErrorPage()
}
