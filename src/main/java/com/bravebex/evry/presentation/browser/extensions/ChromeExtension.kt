/*
 * Object exposed to page JavaScript through @JavascriptInterface methods: it keeps an in-memory
 * key-value store modelled on chrome.storage, hands out theme styles and named assets from
 * assetProvider, fetches same-host URLs for readability, and forwards page events to listener
 * lambdas the host assigns. WebView calls these methods on its own background bridge thread, so
 * most listeners run on that thread; only onRoicTicketFailed is posted to handler.
 */
package com.bravebex.evry.presentation.browser.extensions

import android.os.Handler
import android.webkit.JavascriptInterface
import app.feed.ScriptAssetsData
import com.bravebex.flat.utils.UrlUtils
import com.bravebex.infrastructure.FdLog
import java.util.concurrent.TimeUnit
import kotlin.LazyThreadSafetyMode
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * Members are reached only from JavaScript, which is why unused warnings are suppressed.
 */
@Suppress("unused")
class ChromeExtension {

    /**
     * Holds the raw values parsed from JSON (strings, numbers, JSONObject, JSONArray) and lasts
     * only as long as this object.
     */
    private val storage = mutableMapOf<String, Any>()
    /**
     * Built on the first request() call: 20 s to connect, 10 s per read or write.
     */
    private val okHttpClient: OkHttpClient by lazy(LazyThreadSafetyMode.NONE) {
        OkHttpClient.Builder()
                .readTimeout(10, TimeUnit.SECONDS)
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build()
    }

    /**
     * Invoked on every getTheme and getAsset call; a null provider or a null result gives an empty
     * string.
     */
    var assetProvider: (() -> ScriptAssetsData?)? = null
    var readabilityListener: ((Boolean) -> Unit)? = null
    var roicTicketFailedListener: (() -> Unit)? = null
    var ogResultListener: ((String) -> Unit)? = null
    var userFollowListener: ((String) -> Unit)? = null
    var copyProfileLinkListener: ((String) -> Unit)? = null
    var logInListener: (() -> Unit)? = null
    var logOutListener: (() -> Unit)? = null
    var blobDataListener: ((String) -> Unit)? = null
    var bioUpdatedListener: (() -> Unit)? = null
    var socialNetworksListener: (() -> Unit)? = null
    var editProfileListener: (() -> Unit)? = null
    var circleOpenListener: ((String, String) -> Unit)? = null
    var imageOpenListener: ((String, String) -> Unit)? = null
    var resourceOpenListener: ((String, String) -> Unit)? = null
    var domChangedListener: (() -> Unit)? = null
    var darkTheme: Boolean = false
    /**
     * Used only by onRoicTicketFailed; while null, roicTicketFailedListener never fires.
     */
    var handler: Handler? = null

    /**
     * Gates request(): while false it returns "" without any network call.
     */
    var readabilityEnabled = false
    /** The page this view shows, set as each page starts; request() fetches only from its host. */
    var pageUrl: String? = null

    @JavascriptInterface
    fun getBlobData64(data: String) {
        blobDataListener?.invoke(data)
    }

    @JavascriptInterface
    fun getTheme(): String {
        // The manifest names the style key for the current theme, and that key is looked up in
        // assets; any missing step yields "".
        return assetProvider?.invoke()?.run {
            val manifest = manifest
            assets[if (darkTheme) manifest.darkStyle else manifest.lightStyle]
        }.orEmpty()
    }

    @JavascriptInterface
    fun getAsset(assetName: String): String {
        return assetProvider?.invoke()?.assets.orEmpty()[assetName].orEmpty()
    }

    @JavascriptInterface
    fun set(obj: String) {
        FdLog.debug(TAG, "chrome.storage.set >>>> $obj")
        // JSONObject throws on malformed input; each top-level key overwrites any earlier value,
        // so set of {"a":1} then {"a":2} leaves a = 2.
        val storageObj = JSONObject(obj)
        val keys = storageObj.keys()
        while (keys.hasNext()) {
            val key = keys.next()!!
            val value = storageObj.get(key)
            storage[key] = value
        }
    }

    @JavascriptInterface
    fun remove(obj: String) {
        FdLog.debug(TAG, "chrome.storage.remove >>>> $obj")
        val storageObj = JSONObject(obj)
        val keys = storageObj.keys()
        while (keys.hasNext()) {
            val key = keys.next()
            val value = storageObj.get(key)
            storage.remove(value)
        }
    }

    @JavascriptInterface
    fun get(): String {
        FdLog.debug(TAG, "chrome.storage.get >>>> $storage")
        // A snapshot of the store serialized as JSON, e.g. {"a":1} after the set above.
        return JSONObject(storage.toMap()).toString()
    }

    @JavascriptInterface
    fun onLogIn() {
        logInListener?.invoke()
    }

    @JavascriptInterface
    fun onLogOut() {
        logOutListener?.invoke()
    }

    @JavascriptInterface
    fun onDomChanged() {
        domChangedListener?.invoke()
    }

    @JavascriptInterface
    fun onReadabilityStarted() {
        FdLog.debug(TAG, "onReadabilityStarted")
        // true while readability processing runs, false once it finishes.
        readabilityListener?.invoke(true)
    }

    @JavascriptInterface
    fun onReadabilityFinished() {
        FdLog.debug(TAG, "onReadabilityFinished")
        readabilityListener?.invoke(false)
    }

    @JavascriptInterface
    fun ogResultSuccess(json: String) {
        ogResultListener?.invoke(json)
    }

    @JavascriptInterface
    fun ogResultFailed(resourceId: String) {
        // Failure is only logged; no listener is told.
        FdLog.error(TAG, "ogResultFailed: $resourceId")
    }

    @JavascriptInterface
    fun onUserFollowRequest(userId: String) {
        userFollowListener?.invoke(userId)
    }

    @JavascriptInterface
    fun onCopyProfileLink(link: String) {
        copyProfileLinkListener?.invoke(link)
    }

    @JavascriptInterface
    fun onSocialNetworksUpdated() {
        socialNetworksListener?.invoke()
    }

    @JavascriptInterface
    fun onBioUpdated() {
        bioUpdatedListener?.invoke()
    }

    @JavascriptInterface
    fun onEditProfileRequest() {
        editProfileListener?.invoke()
    }

    @JavascriptInterface
    fun onOpenCircle(tabName: String, profileId: String) {
        circleOpenListener?.invoke(tabName, profileId)
    }

    @JavascriptInterface
    fun onOpenImage(link: String, title: String) {
        imageOpenListener?.invoke(link, title)
    }

    @JavascriptInterface
    fun onOpenResource(link: String, commentId: String) {
        resourceOpenListener?.invoke(link, commentId)
    }

    @JavascriptInterface
    fun request(link: String): String {
        // Runs synchronously on the calling bridge thread, so the script waits up to the client
        // timeouts for the returned body.
        return if (readabilityEnabled) {
            try {
                if (UrlUtils.isValidUrl(link) && UrlUtils.getHost(link) == UrlUtils.getHost(pageUrl)) {
                    val request = Request.Builder().url(link).build()
                    // The return here leaves request() with the body; use closes the response, and
                    // a null body gives "".
                    return okHttpClient.newCall(request).execute().use { response ->
                        response.body?.string().orEmpty()
                    }
                }
            } catch (e: Exception) {
                // Any failure, from the URL check or the network, is logged and falls through to
                // "".
                FdLog.logThrowable(TAG, e)
            }
            ""
        } else {
            ""
        }
    }

    @JavascriptInterface
    fun onRoicTicketFailed() {
        // Posted so the listener runs on the handler's thread, unlike the other listeners, which
        // run on the bridge thread.
        handler?.post { roicTicketFailedListener?.invoke() }
    }

    companion object {
        private const val TAG = "ChromeExtension"
    }

}
