/*
 * Forwards each WebView load-progress callback into an observable so listeners can follow page
 * loading.
 */
package com.pollfish.internal.presentation.web

import android.webkit.WebChromeClient
import android.webkit.WebView

import com.pollfish.internal.core.observable.Observable

internal class MediationWebChromeClient : WebChromeClient() {

    /**
     * Holds 0 until the first callback.
     */
    val progress = Observable(0)

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        progress.setValue(newProgress)
    }
}
