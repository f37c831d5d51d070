/*
 * Connects a WebView to the browser presenter through assigned lambdas. It reports page start,
 * finish and visited-history changes, and after each of those, and after onPageCommitVisible, it
 * also reports whether the page can go back or forward. Requests for three kinds of app URL get a
 * locally built response instead of a network load. App-scheme links are handled inside the client
 * and all other links are passed to a shared WebView extension. Every lateinit lambda read by a
 * callback must be assigned before the WebView uses this client, or that callback throws.
 */
package com.bravebex.evry.presentation.browser

import android.annotation.TargetApi
import android.content.ActivityNotFoundException
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bravebex.evry.components.webview.WebViewWithProgress
import com.bravebex.evry.components.webview.shouldOverrideUrlLoading
import com.bravebex.evry.extensions.buildInformationPage
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.interactions.notifications.NotificationsInteractor
import com.bravebex.evry.notifications.BravebexSchemeData
import com.bravebex.evry.notifications.SchemeType
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.flat.utils.UrlUtils
import com.bravebex.infrastructure.FdLog

internal class BrowserWebViewClient(
    private val remoteConfig: RemoteConfigFetcher,
    private val notificationsInteractor: NotificationsInteractor
) : WebViewClient() {

    /**
     * Reading any of these before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var onUrlChangesListener: (String) -> Unit
    lateinit var onPageStartedListener: (String) -> Unit
    lateinit var onPageFinishedListener: (String, String) -> Unit
    lateinit var onUpdateVisitedHistoryListener: (String, String) -> Unit
    lateinit var onWebViewHistoryListener: (Boolean, Boolean) -> Unit
    lateinit var onProcessCommentViewingListener: (String, String) -> Unit
    lateinit var onProcessProfileViewingListener: (String) -> Unit
    lateinit var onHandleIntentListener: (String) -> Unit
    lateinit var bravebexTokenProvider: () -> String
    lateinit var refreshTokenProvider: () -> String

    override fun doUpdateVisitedHistory(view: WebView, url: String, isReload: Boolean) {
        // A page without a title is reported with an empty title instead of null.
        onUpdateVisitedHistoryListener.invoke(url, view.title ?: "")
        // Refreshes the back and forward state after each history change, so the navigation
        // buttons follow the WebView.
        onWebViewHistoryListener.invoke(view.canGoBack(), view.canGoForward())
    }

    override fun onPageCommitVisible(view: WebView, url: String?) {
        super.onPageCommitVisible(view, url)
        onWebViewHistoryListener.invoke(view.canGoBack(), view.canGoForward())
    }

    override fun onPageFinished(view: WebView, url: String) {
        onPageFinishedListener.invoke(url, view.title.toStringOrEmpty())
        onWebViewHistoryListener.invoke(view.canGoBack(), view.canGoForward())
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        (view as? WebViewWithProgress)?.chromeExtension?.pageUrl = url
        onPageStartedListener.invoke(url)
        onWebViewHistoryListener.invoke(view.canGoBack(), view.canGoForward())
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        // A missing request or URL still gives a non-null string for the URL matchers below.
        val requestUrl = request?.url?.toString().toStringOrEmpty()
        // A local response takes priority; when there is none, the default WebViewClient handling
        // applies.
        return buildInterceptedResponse(view, requestUrl)
            ?: super.shouldInterceptRequest(view, request)
    }

    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(
        view: WebView,
        request: WebResourceRequest
    ): Boolean = shouldOverrideUrlLoading(view, request.url.toString())

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return try {
            // The URL change is reported for every URL before deciding, including app-scheme URLs.
            onUrlChangesListener.invoke(url)
            val uri = Uri.parse(url)
            when {
                UrlUtils.isAppSchemeUrl(url) -> {
                    handleAppUrl(view, url)
                    // Returning true stops the WebView from loading the app-scheme URL itself.
                    true
                }

                else -> view.shouldOverrideUrlLoading(
                    uri,
                    bravebexTokenProvider,
                    onHandleIntentListener
                )
            }
        } catch (e: ActivityNotFoundException) {
            FdLog.logThrowable("BrowserWebViewClient", e)
            super.shouldOverrideUrlLoading(view, url)
        }
    }

    private fun buildInterceptedResponse(
        view: WebView,
        requestUrl: String
    ): WebResourceResponse? {
        // At most one of these branches matches, in this order; any other URL gives null.
        val response = when {
            UrlUtils.isInformationPageUrl(requestUrl) -> {
                // The information page is HTML built from remote config, encoded as UTF-8.
                WebResourceResponse(
                    "text/html",
                    "utf-8",
                    remoteConfig
                        .buildInformationPage(view.context)
                        .toByteArray()
                        .inputStream()
                )
            }

            UrlUtils.isNotificationTokenUrl(requestUrl) -> {
                // The notification token is returned as the body of the response.
                WebResourceResponse(
                    "text/html",
                    "utf-8",
                    notificationsInteractor
                        .getNotificationToken()
                        .toByteArray()
                        .inputStream()
                )
            }

            UrlUtils.isStubResponseUrl(requestUrl) -> {
                // A fixed body is returned, so the page receives an answer without any network
                // call.
                WebResourceResponse(
                    "application/x-www-form-urlencoded",
                    "utf-8",
                    "for (;;);{\"payload\":{\"payload\":{\"error_code\":null}}}"
                        .toByteArray()
                        .inputStream()
                )
            }

            else -> null
        }

        // Every locally built response gets an empty header map.
        response?.setResponseHeaders(emptyMap())

        return response
    }

    private fun handleAppUrl(view: WebView, url: String) {
        // The URL is parsed once, and the outcome depends only on the parsed type.
        val schemeData = BravebexSchemeData.parse(url)
        when (schemeData.type) {
            SchemeType.DefaultType -> return

            SchemeType.BrowserType -> view.loadUrl(schemeData.link)

            // The link is loaded first, and then the comment viewing is reported with that link
            // and the comment id.
            SchemeType.CommentsType -> {
                view.loadUrl(schemeData.link)
                onProcessCommentViewingListener.invoke(
                    schemeData.link,
                    schemeData.commentId
                )
            }

            // A profile link loads nothing and only reports the profile id.
            SchemeType.ProfileType -> onProcessProfileViewingListener.invoke(
                schemeData.profileId
            )
        }
    }
}
