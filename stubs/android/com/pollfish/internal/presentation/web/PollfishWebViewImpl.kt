// Stands in for the part of the Pollfish survey SDK that the first commit lacks: the web view that shows a survey page.
package com.pollfish.internal.presentation.web

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import com.pollfish.FileManager
import com.pollfish.internal.presentation.toast.PollfishToastHelper
import com.pollfish.internal.presentation.viewmodel.PollfishViewModel
import java.io.File

@SuppressLint("ViewConstructor")
internal class PollfishWebViewImpl(
    context: Context,
    viewModel: PollfishViewModel,
    private val pollfishToastHelper: PollfishToastHelper
) : WebView(context), PollfishWebView {
    init {
        webViewClient = PollfishWebViewClient(viewModel)
        load("file://" + File(context.cacheDir, FileManager.CONTENT_HTML_CACHE_RELATIVE_PATH).path)
    }

    private fun videos(action: String) =
        evaluateJavascript("document.querySelectorAll('video').forEach(function (v) { v.$action(); })", null)

    override fun load(url: String) = loadUrl(url)

    override fun onLoadingError() = showErrorPage()

    override fun onWebViewFinishedLoading() = Unit

    override fun openUrlInWebView(url: String) = loadUrl(url)

    override fun panelClosed() = onPause()

    override fun panelOpened() = onResume()

    override fun refresh() = reload()

    override fun requestVideoPause() = videos("pause")

    override fun requestVideoPlay() = videos("play")

    override fun showErrorPage() = pollfishToastHelper.show("The survey could not be loaded")
}
