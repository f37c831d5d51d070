package com.bravebex.evry.interactions.browser.webview

import com.bravebex.evry.components.webview.ProgressChromeClient
import com.bravebex.evry.components.webview.WebViewWithProgress
import io.reactivex.Completable
import io.reactivex.Scheduler

/**
 * Interface for managing a pool of WebView instances.
 */
interface WebViewPool {
    /**
     * Creates a new WebView.
     *
     * @return A new WebView instance
     */
    fun createWebView(): WebViewWithProgress

    /**
     * Acquires a WebView from the pool.
     *
     * @param key Unique identifier for the WebView
     * @param webView The WebView instance to use
     * @param webChromeClient The associated WebChromeClient
     * @return The acquired WebViewItem
     */
    fun acquireWebView(
        key: String,
        webView: WebViewWithProgress,
        webChromeClient: ProgressChromeClient,
    ): WebViewInteractor.WebViewItem

    /**
     * Finds a WebView by its key.
     *
     * @param key The WebView key to search for
     * @return The found WebViewItem, or null if not found
     */
    fun findWebView(key: String): WebViewInteractor.WebViewItem?

    /** UI scheduler on which the pool is accessed */
    fun getUiScheduler(): Scheduler

    /**
     * Removes a WebView from the pool if it's not currently attached.
     *
     * @param key The WebView key to remove
     * @return Completable that completes when removal is done
     */
    fun removeWebViewIfNotAttached(key: String): Completable
}
