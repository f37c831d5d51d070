/*
 * Scrapes a crawling URL in an offscreen WebView and turns what injected JavaScript reports into a
 * list of CrawlerResource, wrapped in an RxJava Single. scrape first fetches a crawler script from
 * the repository. scrapeWithTimeout then rate-limits per URL using the time the repository stored,
 * builds a WebView on the main thread and loads the page. Once the page reports loaded, the
 * fetched script, an init script and an iteration call run in that order, each started from the
 * previous one's evaluation callback. The page answers through the bravebexAndroid interface and
 * the first answer decides the Single, which times out after 60 seconds; the WebView is destroyed
 * on the main thread however the stream ends.
 */
package com.bravebex.evry.interactions.social.resources.crawler

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.crawler.CrawlerRequestItem
import com.bravebex.evry.components.webview.BlankWebView
import com.bravebex.evry.extensions.getCrawlerRequestTimeout
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.infrastructure.FdLog
import com.bravebex.networking.pulse.services.data.CrawlerResource
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class CrawlerInteractor(private val context: Context,
                        private val crawlerRepository: CrawlerRepository,
                        private val remoteConfigFetcher: RemoteConfigFetcher) {
    companion object {
        private const val TAG = "CrawlerInteractor"
    }

    /**
     * WebView work has to run on the main thread; creation, the delayed script run and destruction
     * are all posted through this handler.
     */
    private val handler = Handler(Looper.getMainLooper())

    fun scrape(requestItem: CrawlerRequestItem): Single<List<CrawlerResource>> {
        // The script fetch completes before any WebView exists, so a failure there fails the
        // returned Single without loading the page.
        return crawlerRepository.getCrawlerScript().flatMap { script -> scrapeWithTimeout(requestItem, script) }
    }

    /**
     * Must run on the main thread, which is why doFinally posts it. It unregisters the bridge and
     * blanks and stops the page before destroy; any exception is only logged, so cleanup never
     * fails the stream.
     */
    private fun destroyWebView(webView: BlankWebView) {
        try {
            webView.removeJavascriptInterface("console")
            webView.removeJavascriptInterface("bravebexAndroid")
            webView.loadUrl("about:blank")
            webView.stopLoading()
            webView.showBlankPage()
            webView.destroy()
        } catch (e: Exception) {
            FdLog.logThrowable(TAG, e)
        }
    }

    /**
     * Builds the base WebView with JavaScript on and a fixed mobile Safari user agent;
     * createCallbackWebView replaces both clients set here.
     */
    private fun createWebView(): BlankWebView {
        val webView = BlankWebView(context)
        with(webView.settings) {
            javaScriptEnabled = true
            userAgentString = "Mozilla/5.0 (iPhone; CPU iPhone OS 11_2_2 like Mac OS X) AppleWebKit/604.4.7 (KHTML, like Gecko) Version/11.0 Mobile/15C202 Safari/604.1"
        }
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {}
        // Gives the view a fixed 1080 by 2160 size, since this class never puts it in a layout.
        webView.measureAndLayout(1080, 2160)
        return webView
    }

    /**
     * onPageLoadedFinally can fire more than once per load, from both onPageSettled and progress
     * reaching 100, so the caller must ignore repeats; scrapeWithTimeout does this with loadFlag.
     */
    private fun createCallbackWebView(onPageLoadedFinally: (BlankWebView) -> Unit,
                                      onError: (String) -> Unit,
                                      onSuccess: (String) -> Unit): BlankWebView {
        val webView = createWebView()

        webView.webViewClient = object : NavigationAwareWebViewClient() {
            override fun onPageSettled(view: WebView, url: String) {
                onPageLoadedFinally(webView)
            }

            // Builds a message from the failing URL, code and description; onPageError treats it
            // as a generic failure unless it contains one of the markers it checks.
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                onError("onReceivedError on loading $failingUrl with code: $errorCode; $description")
            }
        }

        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                if (newProgress == 100) {
                    onPageLoadedFinally(webView)
                }
            }
        }

        // The page script calls these methods by name on the bravebexAndroid object; they run on a
        // WebView background thread, not the main thread.
        webView.addJavascriptInterface(object {
            @JavascriptInterface
            fun onError(response: String) {
                FdLog.debug(TAG, "onError: $response")
                onError(response)
            }

            @JavascriptInterface
            fun receiveResources(response: String) {
                FdLog.debug(TAG, "receiveResources: $response")
                onSuccess(response)
            }
        }, "bravebexAndroid")

        return webView
    }

    /**
     * A null callback, as iterateWithOffset passes, discards the script's return value.
     */
    private fun evaluateScript(webView: WebView, jscode: String, resultCallback: ValueCallback<String>?) {
        FdLog.debug(TAG, "executeJS. jscode: $jscode")
        webView.evaluateJavascript(jscode, resultCallback)
    }

    /**
     * Runs only from the fetched script's evaluation callback, so names that script defines exist
     * here. The schema is pasted verbatim through %s, so it must already be a valid JavaScript
     * expression such as a JSON object literal; the callback then starts iteration.
     */
    private fun initScript(webView: BlankWebView, request: CrawlerRequestItem, callback: () -> Unit) {
        val crawlerScript = """window.onerror = console.log;
console.state = () => {};
const __scrapper = new crawler.ParseController();
__scrapper.initParser(%s);
"""

        val script = String.format(crawlerScript, request.crawlingSchema)
        FdLog.debug(TAG, "initScript. Crawler script: $script")
        try {
            evaluateScript(webView, script, ValueCallback { callback() })
        } catch (e: Exception) {
            FdLog.errorWithThrowable(TAG, "Crawler script: ", e)
        }
        FdLog.debug(TAG, "initScript finished")
    }

    private fun iterateWithOffset(webView: BlankWebView, request: CrawlerRequestItem) {
        try {
            // A limit of zero or less falls back to 20, so offset 40 with limit 0 yields
            // __scrapper.iterateWithOffset(40, 20);.
            val limit = if (request.limit <= 0) 20 else request.limit
            val script2 = String.format("__scrapper.iterateWithOffset(%d, %d);", request.offset, limit)
            FdLog.debug(TAG, "Crawler script2: $script2")
            try {
                evaluateScript(webView, script2, null)
            } catch (e: Exception) {
                FdLog.errorWithThrowable(TAG, "Crawler script: ", e)
            }
        } catch (e: Exception) {
            FdLog.errorWithThrowable(TAG, "Crawler script: ", e)
        }

        FdLog.debug(TAG, "Crawler script finished")
    }

    /**
     * Expects a JSON array of CrawlerResource; malformed input throws, and onPageSuccess turns
     * that into an error.
     */
    private fun parseResources(json: String): List<CrawlerResource> {
        val crawlerResourceType = object : TypeToken<List<CrawlerResource>>() {}.type
        return Gson().fromJson(json, crawlerResourceType)
    }

    private fun scrapeWithTimeout(request: CrawlerRequestItem, script: String): Single<List<CrawlerResource>> {
        // Set on the main thread once the page load starts and read by doFinally, so whichever way
        // the stream ends the view is destroyed; it stays null when the request is rate-limited.
        var pooledWebView: BlankWebView? = null

        return Single.create<List<CrawlerResource>> { emitter ->
            FdLog.debug(TAG, "scrape ${request.crawlingUrl}, offset: ${request.offset}, limit: ${request.limit} ${request.crawlingSchema}")

            var loadFlag = false
            // Guards single emission: later errors or results, from repeated callbacks or a second
            // message from the page, are dropped.
            var finished = false

            val onSendError: (Exception, Long?) -> Unit = { error, time ->
                if (!finished) {
                    finished = true
                    
                    // A null time leaves the stored time untouched, as the rate-limit branch does;
                    // 0L resets it so the next request is not throttled, because the check below
                    // skips a stored time of 0.
                    if (time != null) {
                        crawlerRepository.putTime(request.crawlingUrl, time)
                    }
                    
                    emitter.onError(error)
                }
            }
            val onSendResult: (List<CrawlerResource>) -> Unit = { result ->
                if (!finished) {
                    finished = true
                    // Every success, an empty feed included, restarts the wait window for this
                    // URL.
                    crawlerRepository.putTime(request.crawlingUrl, System.currentTimeMillis())
                    emitter.onSuccess(result)
                }
            }

            val lastTime = crawlerRepository.getTime(request.crawlingUrl)
            val elapsed = System.currentTimeMillis() - lastTime
            // With a stored time 10,000 ms ago and a configured timeout of 30,000 ms, this fails
            // at once with a wait of 20,000 ms and creates no WebView.
            if (lastTime != 0L && elapsed < remoteConfigFetcher.getCrawlerRequestTimeout()) {
                onSendError(Exception("You try to request too fast! Wait for ${remoteConfigFetcher.getCrawlerRequestTimeout() - elapsed} ms"), null)
            } else {

                val onPageLoadedTask: (BlankWebView) -> Unit = { webView ->
                    FdLog.debug(TAG, "onPageLoadedTask: $loadFlag")
                    if (!loadFlag) {
                        // loadFlag keeps the scripts from being injected twice when both load
                        // signals fire.
                        loadFlag = true
                        // Waits 1500 ms after load, then runs the fetched script, the init script
                        // and the iteration, each in the previous evaluation's callback so they
                        // run in order.
                        handler.postDelayed({
                            evaluateScript(webView, script, ValueCallback { initScript(webView, request) { iterateWithOffset(webView, request) } })
                        }, 1500)
                    }
                }
                val onPageError: (String) -> Unit = { response ->
                    FdLog.debug(TAG, "onPageError $response")
                    when {
                        // A login requirement stamps the current time, so retries are throttled;
                        // an empty feed counts as success with no items; any other message resets
                        // the stored time to 0.
                        response.contains("NEED_TO_LOGIN") -> onSendError(CrawlerAuthException(), System.currentTimeMillis())
                        response.contains("EMPTY_FEED") -> onSendResult(emptyList())
                        else -> onSendError(Exception(response), 0L)
                    }
                }
                val onPageSuccess: (String) -> Unit = { response ->
                    try {
                        val parsedResources = parseResources(response)
                        onSendResult(parsedResources)
                    } catch (e: Exception) {
                        onSendError(e, 0L)
                    }
                }

                // The WebView must be built on the main thread, while Single.create runs on
                // whichever thread subscribes.
                handler.post {
                    val webView = createCallbackWebView(onPageLoadedTask, onPageError, onPageSuccess)
                    webView.loadUrl(request.crawlingUrl)
                    pooledWebView = webView
                }
            }
        }.timeout(60000L, TimeUnit.MILLISECONDS).doFinally { handler.post { pooledWebView?.let { webView -> destroyWebView(webView) } } }
    }

    // Reports a page as settled only when loading finished without a pending redirect.
    abstract class NavigationAwareWebViewClient : WebViewClient() {

        /**
         * False from a page start until a finish that no redirect interrupted.
         */
        private var idle = true
        /**
         * Set when a navigation is intercepted while a page is still loading; the next
         * onPageFinished consumes it without reporting a settle.
         */
        private var redirected = false

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            idle = false
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            if (!redirected) {
                idle = true
            }

            // Example: loading A redirects to B mid-load, so A's finish only clears redirected; B
            // then starts and finishes and is reported as settled.
            if (idle && !redirected) {
                onPageSettled(view, url)
            } else {
                redirected = false
            }
        }

        abstract fun onPageSettled(view: WebView, url: String)

        /**
         * Every navigation is loaded in this same view and the default handling is cancelled by
         * returning true; a navigation from an idle page is not counted as a redirect.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (!idle) {
                redirected = true
            }
            idle = false
            if (url != null) {
                view?.loadUrl(url)
            }
            return true
        }
    }
}
