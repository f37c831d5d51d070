package com.bravebex.evry.interactions.browser.webview

import android.app.Activity
import android.webkit.WebViewClient
import com.bravebex.evry.components.webview.ProgressChromeClient
import com.bravebex.evry.components.webview.WebViewWithProgress
import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.infrastructure.FdLog
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Manages a pool of WebView instances for reuse.
 *
 * The pool is bounded; the least recently added items are destroyed
 * when it grows beyond its size.
 *
 * @param poolSize Maximum number of WebViews to keep in pool
 */
class WebViewProvider(private val activity: Activity, private val poolSize: Int): WebViewPool {
    /** Internal pool of active WebView items */
    private val pool = mutableListOf<WebViewInteractor.WebViewItem>()

    /**
     * Main scheduler for WebView operations.
     *
     * WebView methods must be called on the main thread.
     */
    private val uiScheduler = AndroidSchedulers.mainThread()

    override fun createWebView(): WebViewWithProgress = WebViewWithProgress(activity)

    /**
     * Acquires a WebView from the pool.
     *
     * 1. Add new item at front (most recently added)
     * 2. If pool is over capacity, destroy the oldest (last) items
     *
     * @param key Unique identifier of the WebView
     * @param webView The WebView instance
     * @param webChromeClient The WebChromeClient instance
     * @return WebViewItem wrapping the WebView and client
     */
    override fun acquireWebView(
        key: String,
        webView: WebViewWithProgress,
        webChromeClient: ProgressChromeClient,
    ): WebViewInteractor.WebViewItem {
        // Create new pool item
        val item = WebViewInteractor.WebViewItem(key, webView, webChromeClient)
        // An empty pool takes the item with no capacity check, so even a poolSize of zero or less
        // keeps one WebView.
        if (pool.isEmpty()) {
            pool.add(item)
        } else {
            // Add at front (most recently added)
            pool.add(0, item)
            // Evict oldest if over capacity
            while (pool.size > poolSize) {
                // For example, with poolSize 3 and items [C, B, A], acquiring D gives [D, C, B,
                // A], and then A is removed and destroyed.
                destroyWebView(pool.removeAt(pool.size - 1))
            }
        }
        // A key already in the pool is not replaced. Both items stay, and findWebView returns this
        // newer one because it sits first.
        return item
    }

    /**
     * Finds an existing WebView by key without acquiring.
     *
     * @param key The key to search for
     * @return The matching WebViewItem, or null if not found
     */
    override fun findWebView(key: String): WebViewInteractor.WebViewItem? = pool.firstOrNull { it.key == key }

    override fun getUiScheduler(): Scheduler = uiScheduler

    /**
     * Removes a WebView from the pool if it's not attached to a window.
     *
     * Errors, including a missing item, complete silently.
     *
     * @param key The key of the WebView to remove
     * @return Completable that completes when removal is done
     */
    override fun removeWebViewIfNotAttached(key: String): Completable = Single.fromCallable { pool.firstOrNull { it.key == key } }
        .subscribeOn(uiScheduler)
        .flatMapCompletable { item ->
            fromCallable2 {
                // The item is destroyed only if remove() succeeds, so an item already evicted by
                // acquireWebView in the meantime is not destroyed twice.
                if (item != null && !item.webView.isAttachedToWindow && pool.remove(item)) {
                    destroyWebView(item)
                }
            }
        }
        .onErrorComplete()

    /**
     * Destroys a WebView and cleans up all listeners and references.
     *
     * Disconnects all listeners to prevent memory leaks,
     * then calls destroy() if not attached.
     *
     * @param item The WebViewItem to destroy
     */
    private fun destroyWebView(item: WebViewInteractor.WebViewItem) {
        // Failures are logged and not rethrown, so one bad WebView does not stop the eviction loop
        // or destroy() from handling the rest.
        try {
            val webView = item.webView
            // Clear all listeners
            webView.setOnLongClickListener(null)
            webView.setDownloadListener(null)
            webView.setFindListener(null)
            webView.setProgressListener(null)
            webView.removeJavascriptInterface("braveBexGame")
            webView.removeJavascriptInterface("chrome_extension")
            webView.removeJavascriptInterface("chrome")
            webView.webViewClient = WebViewClient()
            webView.setBackListener(null)
            // Clear chrome client listeners
            val webChrome = item.webChromeClient
            webChrome.setFullscreenVideoLayout(null)
            webChrome.setCreateWindowHandler(null)
            webChrome.setCloseWindowListener(null)
            webChrome.setGeolocationPromptHandler(null)
            webChrome.setPermissionRequestHandler(null)
            webChrome.setFileChooserHandler(null)
            webChrome.setFullscreenListener(null)
            webChrome.setReceivedIconListener(null)
            webChrome.setReceivedTitleListener(null)
            // Destroy only if not attached
            if (!webView.isAttachedToWindow) {
                // An attached WebView keeps running with its listeners cleared. It has already
                // left the pool, so nothing here destroys it later.
                webView.destroy()
            }
        } catch (throwable: Exception) {
            FdLog.logThrowable("WebViewProvider", throwable)
        }
    }

    /**
     * Destroys all WebViews in the pool.
     *
     * @return Completable that completes when all WebViews are destroyed
     */
    fun destroy(): Completable = Single.fromCallable { pool }
        .subscribeOn(uiScheduler)
        .flatMapCompletable { items ->
            fromCallable2 {
                // destroyWebView never changes pool, so the list is not modified while this loop
                // walks it. Attached items are dropped from the pool without destroy().
                items.forEach(::destroyWebView)
                pool.clear()
            }
        }

    companion object
}
