/*
 * Routes page-load results and request errors from the platform to the view model and the two web
 * view types. A preloading view only records failures and reports them when its page finishes. A
 * PollfishWebView shows its error page at once for failures on the redirect URL. Every requested
 * URL is also logged at debug level.
 */
package com.pollfish.internal.presentation.web

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.pollfish.internal.core.Result
import com.pollfish.internal.core.logger.Report
import com.pollfish.internal.presentation.viewmodel.PollfishViewModel

internal class PollfishWebViewClient(
    private val viewModel: PollfishViewModel
) : WebViewClient() {

    /**
     * Set only by a preloading view's request error, and nothing in this class clears it, so every
     * later finished page on this client takes the error path.
     */
    private var errorOnLoading: Boolean = false

    /**
     * Decides which failed requests count: PollfishWebView matches it by substring for network
     * errors and exactly for HTTP errors.
     */
    var redirectUrl: String? = null

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        view?.run {
            // A view that is both types takes only the first branch.
            when {
                this@run is PollfishWebView -> {
                    if (errorOnLoading) {
                        onLoadingError()
                    } else {
                        onWebViewFinishedLoading()
                    }
                }

                this@run is PreLoadingWebView -> {
                    if (errorOnLoading) {
                        onLoadingError()
                    } else {
                        onWebViewFinishedLoading()
                    }
                }
            }
        }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)

        view?.run {
            when {
                this@run is PollfishWebView -> {
                    request?.run {
                        // Without a redirect URL, a marker no request URL is expected to contain is used
                        if (url.toString().contains(redirectUrl ?: "should_go_false")) {
                            viewModel.reportError(Report.Type.ERROR, Result.Error.WebViewReceivedError(request, error))
                            showErrorPage()
                        }
                    }
                }

                this@run is PreLoadingWebView -> {
                    request?.run {
                        // Any failed request other than the exact redirect URL is flagged, so with
                        // redirectUrl null every failure is flagged.
                        if (url.toString() != redirectUrl) {
                            viewModel.reportError(Report.Type.ERROR, Result.Error.WebViewReceivedError(request, error))
                            errorOnLoading = true
                        }
                    }
                }
                else -> Unit
            }
        }
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        super.onReceivedHttpError(view, request, errorResponse)

        view?.run {
            when {
                this@run is PollfishWebView -> {
                    request?.run {
                        // Only an exact match to the redirect URL counts here, and preloading
                        // views ignore HTTP errors entirely.
                        if (url.toString() == redirectUrl) {
                            viewModel.reportError(
                                Report.Type.ERROR,
                                Result.Error.WebViewHttpError(request, errorResponse)
                            )
                            showErrorPage()
                        }
                    }
                }
                else -> Unit
            }
        }
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        // Android calls this off the UI thread, and returning the default null response lets the
        // WebView load the request itself.
        request?.url?.toString()?.let {
            viewModel.reportError(Report.Type.DEBUG, Result.Error.Unspecified(it))
        }
        return super.shouldInterceptRequest(view, request)
    }
}
