package com.bravebex.evry.components.webview

import android.webkit.WebHistoryItem
import android.webkit.WebView

/** The entry the WebView shows now, or null before anything was loaded. */
fun WebView.getCurrentHistoryItem(): WebHistoryItem? = copyBackForwardList().currentItem

/** Hands the URL of the page that has just finished loading to onLoaded; nothing while none is loaded. */
fun WebView.observePageLoaded(onLoaded: (url: String) -> Unit) {
    url?.let(onLoaded)
}
