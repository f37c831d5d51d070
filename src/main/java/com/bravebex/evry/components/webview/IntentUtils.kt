/*
 * Decides how a WebView handles each navigation and launches other apps for it. Internal URIs are
 * reloaded with a bearer header or a redirect marker. intent:, market:, tel: and mailto: links go
 * to other apps, with Play Store page fallbacks. http(s) links that a non-browser app can open are
 * passed to a listener after a one-second delay. PackageManager queries back every availability
 * check; a query that throws is logged and counts as "cannot open".
 */
package com.bravebex.evry.components.webview

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import android.webkit.WebBackForwardList
import android.webkit.WebHistoryItem
import android.webkit.WebView
import com.bravebex.flat.utils.UrlUtils
import com.bravebex.infrastructure.FdLog

/**
 * Entries that are not ResolveInfo, or that lack activity info or a process name, are dropped
 * rather than failing.
 */
private fun extractProcessNames(infoList: List<*>): List<String> = infoList.mapNotNull {
    (it as? ResolveInfo)?.activityInfo?.processName
}

internal fun WebView.getCurrentUrl(onResult: (String) -> Unit) {
    evaluateJavascript("window.location.href") { result ->
        onResult(result.trim('"'))
    }
}

internal fun WebBackForwardList.getHistoryItemAt(index: Int): WebHistoryItem? {
    // Any index outside 0 until size, such as -1 or size itself, yields null instead of reaching
    // getItemAtIndex.
    return index.takeIf {
        it >= 0 && it < size
    }?.let {
        getItemAtIndex(it)
    }
}

internal fun WebView.goForwardAndGetItem(): WebHistoryItem? {
    // The entry is read before goForward so it is the page being navigated to; it is null when
    // there is no forward entry.
    val item = getForwardHistoryItem()
    goForward()

    return item
}

private fun Context.canResolveIntent(intent: Intent): Boolean {
    return try {
        // MATCH_DEFAULT_ONLY limits matches to activities accepting CATEGORY_DEFAULT, which an
        // implicit startActivity needs.
        packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()
    } catch (error: Exception) {
        FdLog.logThrowable("WebViewUtils", error)

        false
    }
}

private fun Context.canOpenUrl(url: String): Boolean {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    return canResolveIntent(intent)
}

private fun Context.canOpenBrowsableIntent(intent: Intent): Boolean {
    return try {
        val packageManager = packageManager

        // A bare http view intent is used as a probe, so its matches are the installed browsers.
        val appsBrowser = packageManager.queryIntentActivities(
            Intent().setAction(Intent.ACTION_VIEW)
                .addCategory(Intent.CATEGORY_BROWSABLE)
                .setData(Uri.fromParts("http", "", null)),
            PackageManager.MATCH_DEFAULT_ONLY
        )
        val appsBrowserNames = extractProcessNames(appsBrowser)

        val appsDeeplink = packageManager.queryIntentActivities(
            intent,
            PackageManager.MATCH_DEFAULT_ONLY
        )
        val appsDeeplinkNames = extractProcessNames(appsDeeplink)

        // Deep link handlers minus browsers: e.g. {com.x.app, com.browser} minus {com.browser}
        // leaves com.x.app, so the result is true; if only browsers match, it is false.
        val appsInAppBrowser = appsDeeplinkNames.toMutableList()
        appsInAppBrowser.removeAll(appsBrowserNames)

        appsInAppBrowser.isNotEmpty()
    } catch (error: Exception) {
        FdLog.logThrowable("WebViewUtils", error)

        false
    }
}

fun canOpenExternally(context: Context, url: String): Boolean {
    // FLAG_ACTIVITY_REQUIRE_NON_BROWSER exists from API 30 (R), so older devices always get false,
    // as do URLs on the listed app domains.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !isAppDomain(url)) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER)
        intent.addCategory(Intent.CATEGORY_BROWSABLE)

        context.canOpenBrowsableIntent(intent)
    } else {
        false
    }
}

private val appOpenDomains = listOf(
    "tiktok.com",
    "instagram.com",
    "facebook.com",
    "youtube.com",
)

private val downloadLinks = listOf(
    "https://www.tiktok.com/download-link",
)

private fun isAppDomain(url: String): Boolean {
    val domain = UrlUtils.getDomain(url, true)

    // Each listed domain is compared through UrlUtils.isSameDomain; the check is true as soon as
    // one matches.
    return appOpenDomains.any { appDomain ->
        UrlUtils.isSameDomain(appDomain, domain)
    }
}

internal fun WebView.getForwardHistoryItem(): WebHistoryItem? {
    val historyList = copyBackForwardList()

    // currentIndex + 1 is the forward entry; at the end of the history the bounds check yields
    // null.
    return historyList.getHistoryItemAt(historyList.currentIndex + 1)
}

@Throws(ActivityNotFoundException::class)
private fun Context.launchIntent(action: String, uri: Uri) {
    val intent = Intent(action, uri)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

    // When nothing resolves, the launch is skipped without an error.
    if (canResolveIntent(intent)) {
        startActivity(intent)
    }
}

@Throws(ActivityNotFoundException::class)
fun startBrowsableActivity(context: Context, action: String, uri: Uri) {
    val intent = Intent(action, uri)
    intent.addFlags(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER
        } else {
            Intent.FLAG_ACTIVITY_NEW_TASK
        }
    )
    intent.addCategory(Intent.CATEGORY_BROWSABLE)

    // Before API 30 the intent lacks the non-browser flag, but the browser-exclusion check still
    // gates the launch.
    if (context.canOpenBrowsableIntent(intent)) {
        context.startActivity(intent)
    }
}

@Throws(ActivityNotFoundException::class)
internal fun WebView.shouldOverrideUrlLoading(
    uri: Uri,
    bravebexTokenProvider: (() -> String)?,
    onHandleIntentListener: (String) -> Unit,
): Boolean {
    // Returning true means the navigation was handled here; false lets the WebView load the URI
    // itself.
    if (UrlUtils.isInternalUri(uri)) {
        if (UrlUtils.requiresAuthorization(uri)) {
            // reload with the user's token in the authorization header
            loadUrl(
                uri.toString(),
                mapOf(
                    "Authorization" to "Bearer ${bravebexTokenProvider?.invoke() ?: ""}",
                )
            )
        } else {
            if (uri.queryParameterNames.contains("redirect")) {
                // return false if it is already of a redirected url
                return false
            }

            uri.buildUpon().run {
                appendQueryParameter("redirect", true.toString())
                loadUrl(build().toString())
            }
        }
    } else {
        val uriString = uri.toString()
        if (downloadLinks.any { uriString.contains(it) }) {
            // The download page still loads, and one second later the WebView steps back so the
            // user returns to the page before it.
            postDelayed({
                goBackIfPossible()
            }, 1_000L)

            return false
        }

        when (uri.scheme) {
            "intent" -> { // Launch an intent
                try {
                    // parseUri may throw on a malformed URI; the catch then falls through to the
                    // Play Store load below.
                    Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)?.let { intent ->
                        // web content may only start implicit, browsable intents
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null

                        // A non-null result means some activity accepts the sanitized intent.
                        return if (context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            context.startActivity(intent)

                            true
                        } else {
                            // An empty, missing or non-web fallback URL falls through to the Play
                            // Store page built from the URI host and query.
                            intent.getStringExtra("browser_fallback_url")?.let {
                                if (it.isNotEmpty() && Uri.parse(it).scheme?.lowercase() in listOf("http", "https")) {
                                    loadUrl(it)

                                    true
                                } else {
                                    loadUrl("http://play.google.com/store/apps/" + uri.host + "?" + uri.query)

                                    true
                                }
                            } ?: run {
                                loadUrl("http://play.google.com/store/apps/" + uri.host + "?" + uri.query)

                                true
                            }
                        }
                    }
                } catch (error: Exception) {
                    FdLog.logThrowable("WebViewUtils", error)
                }

                // Reached only when parsing throws or yields null, since every branch inside the
                // let returns.
                loadUrl("http://play.google.com/store/apps/" + uri.host + "?" + uri.query)

                return true
            }

            "market" -> { // Launch the Market
                try {
                    // startActivity throws when no store app resolves, and the fallback then runs.
                    context.startActivity(
                        Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )

                    return true
                } catch (e: ActivityNotFoundException) {
                    loadUrl("http://play.google.com/store/apps/" + uri.host + "?" + uri.query)

                    return true
                }
            }

            "tel" -> { // Launch a dialer
                // true is returned even when no dialer resolves, so the WebView never loads the
                // tel: URI.
                context.launchIntent(Intent.ACTION_DIAL, uri)

                return true
            }

            "mailto" -> { // Launch mail
                // As with tel:, the URI is consumed whether or not a mail app resolves.
                context.launchIntent(Intent.ACTION_SENDTO, uri)

                return true
            }

            "http", "https" -> {
                // The page still loads in the WebView (false below); the listener fires one second
                // later only if a non-browser app can open the link.
                if (canOpenExternally(context, uriString)) {
                    postDelayed({
                        onHandleIntentListener(uriString)
                    }, 1_000L)
                }

                return false
            }
        }

        // Reached only for schemes not matched above. The check uses the WebView's current page
        // URL, not the URI: on an app domain the URI is viewed directly; otherwise the listener is
        // called after a delay if any app resolves it. A null current URL does nothing, and true
        // is still returned.
        url?.let {
            if (isAppDomain(it)) {
                context.launchIntent(Intent.ACTION_VIEW, uri)
            } else {
                if (context.canOpenUrl(uriString)) {
                    postDelayed({
                        onHandleIntentListener(uriString)
                    }, 1_000L)
                }
            }
        }
    }

    return true
}

private fun WebView.goBackIfPossible() {
    if (canGoBack()) {
        goBack()
    }
}
