/*
 * Declares what a presenter can ask of the browser's web view layout: supplying or attaching a
 * WebView, loading and reloading pages (optionally with extra headers), injecting scripts, and
 * switching user agent, popups, dark mode, private mode and page requests. Through MessageView,
 * implementers also receive messages.
 */
package com.bravebex.evry.presentation.browser.webviewlayout

import android.webkit.WebView
import app.feed.ScriptAssetsData
import com.bravebex.evry.interactions.browser.webview.WebViewInteractor
import com.bravebex.evry.presentation.base.MessageView

/**
 * Abstraction of the WebView layout view layer
 */
interface WebViewLayoutView : MessageView {

    fun setUserAgent(value: String)

    fun setWebView(webViewItem: WebViewInteractor.WebViewItem?)

    fun attachWebView(webView: WebView)

    fun resetWebView()

    fun setWebPageRequestsEnabled(isEnabled: Boolean)

    fun setPopupsAllowed(isAllowed: Boolean)

    fun setPopupBlockEnabled(value: Boolean)

    fun setWebDarkModeEnabled(isWebDarkModeEnabled: Boolean)

    fun loadUrl(url: String)

    fun loadUrlWithHeaders(url: String, additionalHttpHeaders: Map<String, String>)

    fun reloadPage()

    fun injectScripts(scriptAssetsData: ScriptAssetsData)

    fun setPrivateMode(isEnabled: Boolean)

    fun setPopupWebView(webViewItem: WebViewInteractor.WebViewItem)

    fun closePopup()
}
