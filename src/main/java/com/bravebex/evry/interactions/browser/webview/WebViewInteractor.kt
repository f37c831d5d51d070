/*
 * Sets up and tracks Android WebViews for browser tabs and popups, decides whether a URL goes to
 * an external app, and reads keyword meta tags from loaded pages. A WebViewPool set through
 * registerProvider creates, stores and looks up the WebViews. While none is set, creation and
 * keyword fetching emit an error and lookup reports not found. Creation pairs a WebView made on
 * the pool's UI scheduler with a cache-path read on the io scheduler, then applies shared settings
 * and a ProgressChromeClient on the UI scheduler. External-app decisions are per-domain rules read
 * and saved through WebViewRepository, and popup requests get a throwaway WebView that captures
 * the first valid URL it tries to open.
 */
package com.bravebex.evry.interactions.browser.webview

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Message
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.core.scheduling.SchedulerProvider
import com.bravebex.evry.components.webview.canOpenExternally
import com.bravebex.evry.components.webview.startBrowsableActivity
import com.bravebex.evry.components.webview.ProgressChromeClient
import com.bravebex.evry.components.webview.WebViewWithProgress
import com.bravebex.evry.extensions.SingleFromSupplier
import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.model.data.HandleIntentRule
import com.bravebex.flat.utils.UrlUtils
import com.bravebex.flat.utils.Utils
import com.bravebex.infrastructure.FdLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode

class WebViewInteractor(
    private val context: Context,
    private val webViewRepository: WebViewRepository,
    private val schedulers: SchedulerProvider
) {
    /**
     * Computed once, on first access, with no locking.
     */
    private val appCachePath: String by lazy(LazyThreadSafetyMode.NONE) {
        context.filesDir.absolutePath + "/fdwvcache"
    }

    /**
     * The one current pool: registerProvider replaces it, and only unregisterProvider with an
     * equal instance clears it.
     */
    private var provider: WebViewPool? = null
    /**
     * An empty value means not yet built; getUserAgent fills it in.
     */
    private var userAgent = ""

    /**
     * Emits the pool's item for key, or an error when no pool is registered or the pool has
     * nothing under key.
     */
    fun findWebViewItem(key: String): Single<WebViewItem> =
        Single.create { emitWebViewItem(this, key, it) }

    fun getUserAgent(): String {
        // Built once from a temporary WebView's default settings, which is destroyed right after.
        // If that throws, the cache stays empty, so the next call tries again.
        if (userAgent.isEmpty()) {
            var result: String
            try {
                val wv = WebView(context)
                val settings = wv.settings
                result = Utils.buildUserAgent(settings)
                wv.destroy()
            } catch (e: Exception) {
                FdLog.logThrowable(TAG, e)
                result = ""
            }
            userAgent = result
        }

        return userAgent
    }

    fun tabKey(id: Long): String = "tab_$id"

    fun handleOpenAppIntent(url: String): Single<Boolean> =
        webViewRepository.getHandleIntentRule(UrlUtils.getDomain(url, true))
            .flatMap { rule ->
                Single.create(
                    SingleFromSupplier {
                        // A domain with no stored rule yields true. A stored rule yields false,
                        // after opening the URL externally when the rule allows it. For example,
                        // an allowed rule for the domain opens the app and emits false.
                        if (rule == HandleIntentRule.empty) {
                            true
                        } else {
                            if (rule.isAllowed) {
                                openUrlExternally(url)
                            }
                            false
                        }
                    }
                )
            }

    fun canHandleUrl(url: String): Boolean = canOpenExternally(context, url)

    /**
     * Remembering stores a deny rule for the domain, so handleOpenAppIntent later returns false
     * without opening anything; not remembering stores nothing.
     */
    fun rememberUrl(url: String, isRemember: Boolean): Completable =
        if (isRemember) {
            webViewRepository.saveHandleIntentRule(
                UrlUtils.getDomain(url, true),
                false
            )
        } else {
            Completable.complete()
        }

    fun onOpenAppPositiveClicked(url: String, isRemember: Boolean): Completable {
        // The allow rule is saved first; andThen subscribes the open step only after the save
        // completes, so a failed save skips opening.
        return if (isRemember) {
            webViewRepository.saveHandleIntentRule(
                UrlUtils.getDomain(url, true),
                true
            )
        } else {
            Completable.complete()
        }.andThen(
            fromCallable2 {
                openUrlExternally(url)
            }
        )
    }

    fun removeWebView(key: String): Completable =
        provider?.removeWebViewIfNotAttached(key) ?: Completable.complete()

    fun unregisterProvider(provider: WebViewPool?) {
        // The check stops a pool that unregisters late from clearing a newer pool registered after
        // it.
        if (this.provider == provider) {
            this.provider = null
        }
    }

    fun registerProvider(provider: WebViewPool) {
        this.provider = provider
    }

    fun createPopupWebView(): Single<WebViewItem> {
        // A local copy so the null check smart-casts and the lambdas keep using this pool even if
        // the field changes later.
        val provider = provider

        return if (provider == null) {
            Single.error(IllegalStateException("WebViewProvider is null"))
        } else {
            // Both sources emit on the UI scheduler, so the zip function, which touches WebView
            // settings, runs there too.
            Single.zip(
                Single.fromCallable { provider.createWebView() }
                    .subscribeOn(provider.getUiScheduler()),
                Single.fromCallable { appCachePath }
                    .subscribeOn(schedulers.io())
                    .observeOn(provider.getUiScheduler()),
                { webView, _ ->
                    val ws = webView.settings

                    // Popups always use LOAD_DEFAULT, never cache-first.
                    configureSettings(ws, false)

                    // Popup items get an empty key and are not passed to acquireWebView, unlike
                    // tab WebViews.
                    val tag = ""
                    val webChromeClient = ProgressChromeClient(null, webView)

                    webView.webChromeClient = webChromeClient

                    WebViewItem(tag, webView, webChromeClient)
                }
            )
        }
    }

    fun createWebView(key: String, hardCache: Boolean): Single<WebViewItem> {
        val provider = provider

        return if (provider == null) {
            Single.error(IllegalStateException("WebViewProvider is null"))
        } else {
            Single.zip(
                Single.fromCallable { provider.createWebView() }
                    .subscribeOn(provider.getUiScheduler()),
                Single.fromCallable { appCachePath }
                    .subscribeOn(schedulers.io())
                    .observeOn(provider.getUiScheduler()),
                { webView, _ ->
                    val ws = webView.settings

                    // hardCache true selects LOAD_CACHE_ELSE_NETWORK; false selects LOAD_DEFAULT.
                    configureSettings(ws, hardCache)

                    val webChromeClient = ProgressChromeClient(null, webView)

                    webView.webChromeClient = webChromeClient

                    // The pool builds the returned WebViewItem and holds it under key.
                    provider.acquireWebView(key, webView, webChromeClient)
                }
            )
        }
    }

    fun clearProvider(webViewProvider: WebViewProvider): Completable =
        webViewProvider.destroy()

    fun fetchKeywords(webViewKey: String): Single<List<String>> {
        val provider = provider

        return if (provider != null) {

            // Subscribed on the UI scheduler because evaluateJavascript must be called on the
            // WebView's thread.
            findWebViewItem(webViewKey)
                .subscribeOn(provider.getUiScheduler())
                .flatMap { webViewItem ->
                    Single.create<List<String>> { emitter ->
                        try {
                            // The callback gets the script's value serialized as JSON, which
                            // parseKeywords turns into a list.
                            webViewItem.webView.evaluateJavascript(buildKeywordsScript(), { res ->
                                parseKeywords(emitter, res)
                            })
                        } catch (e: Exception) {
                            emitter.tryOnError(e)
                        }
                    }
                }.map { list ->
                    val result = mutableListOf<String>()

                    // Each meta content is split on commas, and pieces of two characters or fewer
                    // are dropped. Pieces are not trimmed: "news,ai, tech" keeps "news" and "
                    // tech" (five characters with the space) and drops "ai". Everything is then
                    // lowercased.
                    list.forEach {
                        it.split(",").forEach {
                            val s = it.takeIf { it.length > 2 }

                            if (s != null) {
                                result.add(s)
                            }
                        }
                    }

                    result
                }.map { it.map { it.lowercase() } }
        } else {
            Single.error(IllegalStateException())
        }
    }

    // Hands a fresh WebView to the popup request and emits the first valid URL it tries to open.
    fun fetchUrl(
        resultMsg: Message,
        scheduler: Scheduler
    ): Single<String> {
        // Created on first read, which happens inside attachTransport when the Single is
        // subscribed.
        val targetWebView = lazy {
            FdLog.debug(TAG, "try to create targetWebView")
            WebView(context)
        }

        // If no valid URL arrives within 10 seconds, the Single fails with a timeout. doFinally
        // destroys the WebView after success, error, timeout or disposal.
        return Single
            .create<String> { attachTransport(resultMsg, targetWebView, it) }
            .timeout(10, TimeUnit.SECONDS)
            .observeOn(scheduler)
            .doFinally { destroyTargetWebView(targetWebView) }
    }

    private fun buildKeywordsScript(): String {
        // The braces form a block whose last expression, items, becomes the evaluation result: an
        // array of content values from the matching meta tags.
        return "{" +
                "items = []; " +
                "document.querySelectorAll('meta[property=\"article:tag\"],meta[property=\"keywords\"]')" +
                ".forEach(x => items.push(x.getAttribute('content')));" +
                "items" +
                "}"
    }

    private fun configureSettings(
        webSettings: WebSettings,
        hardCache: Boolean
    ) {
        webSettings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            // Together with multiple-window support, page scripts can ask for new windows instead
            // of reusing the current one.
            javaScriptCanOpenWindowsAutomatically = true
            setSupportMultipleWindows(true)
            allowFileAccess = true

            loadWithOverviewMode = true
            useWideViewPort = true
            builtInZoomControls = true
            displayZoomControls = false

            mediaPlaybackRequiresUserGesture = false

            setGeolocationEnabled(true)

            // Compatibility mode lets secure pages load some insecure subresources.
            mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE

            cacheMode = if (hardCache) WebSettings.LOAD_CACHE_ELSE_NETWORK else WebSettings.LOAD_DEFAULT

            // The user agent string is built from this same settings object.
            userAgentString = Utils.buildUserAgent(this)
        }
    }

    private fun openUrlExternally(url: String) {
        startBrowsableActivity(context, Intent.ACTION_VIEW, Uri.parse(url))
    }

    // Blocks every navigation and reports valid URLs instead.
    private class UrlCaptureClient(
        private val emitter: SingleEmitter<String>
    ) : WebViewClient() {

        /**
         * Returning true cancels every navigation, so the WebView never loads a page. URLs failing
         * isValidUrl are ignored, and the Single keeps waiting until the timeout.
         */
        override fun shouldOverrideUrlLoading(
            view: WebView,
            request: WebResourceRequest
        ): Boolean {
            val url = request.url.toString()
            if (UrlUtils.isValidUrl(url)) {
                emitter.onSuccess(url)
            }
            return true
        }
    }

    data class WebViewItem(
        val key: String,
        val webView: WebViewWithProgress,
        val webChromeClient: ProgressChromeClient
    )

    companion object {
        private const val TAG = "WebViewInteractor"

        private fun getWebView(targetWebView: Lazy<WebView>) =
            targetWebView.value

        private fun emitWebViewItem(
            interactor: WebViewInteractor,
            key: String,
            emitter: SingleEmitter<WebViewItem>
        ) {
            // A missing pool and a missing key both end in the same "WebView not found" error.
            interactor.provider?.findWebView(key)?.let {
                emitter.onSuccess(it)
            } ?: emitter.onError(Exception("WebView not found"))
        }

        // -------------------------------------------------------------------------
        // fetchUrl helpers
        // -------------------------------------------------------------------------
        private fun destroyTargetWebView(targetWebView: Lazy<WebView>) {
            FdLog.debug(TAG, "try to destroy targetWebView")
            try {
                // Reading the lazy value here creates the WebView if it was never created.
                getWebView(targetWebView).destroy()
            } catch (e: Exception) {
                FdLog.logThrowable(TAG, e)
            }
        }

        private fun attachTransport(
            resultMsg: Message,
            targetWebView: Lazy<WebView>,
            emitter: SingleEmitter<String>
        ) {
            try {
                // The capturing client is installed before the WebView is handed over, so even the
                // first navigation is intercepted.
                getWebView(targetWebView).webViewClient = UrlCaptureClient(emitter)
                (resultMsg.obj as WebView.WebViewTransport).webView = getWebView(targetWebView)
                resultMsg.sendToTarget()
            } catch (e: Exception) {
                FdLog.logThrowable(TAG, e)
                emitter.tryOnError(e)
            }
        }

        // -------------------------------------------------------------------------
        // fetchKeywords helpers
        // -------------------------------------------------------------------------
        private fun parseKeywords(emitter: SingleEmitter<List<String>>, res: String) {
            try {
                // The TypeToken keeps the List<String> generic type so Gson can build the list.
                val type: Type = object : TypeToken<List<String>>() {}.type
                val keywords: List<String> = Gson().fromJson(res, type)
                emitter.onSuccess(keywords)
            } catch (e: Exception) {
                emitter.tryOnError(e)
            }
        }
    }
}
