// Stands in for the part of the Pollfish survey SDK that the first commit lacks: the web view that loads the
// cached survey page ahead of showing it.
package com.pollfish.internal.presentation.web

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import com.pollfish.FileManager
import com.pollfish.internal.core.Result
import com.pollfish.internal.core.logger.Report
import com.pollfish.internal.presentation.viewmodel.PollfishViewModel
import java.io.File

@SuppressLint("ViewConstructor")
internal class PreLoadingWebView(context: Context, private val viewModel: PollfishViewModel) : WebView(context) {
    init {
        webViewClient = PollfishWebViewClient(viewModel)
        loadUrl("file://" + File(context.cacheDir, FileManager.CONTENT_HTML_CACHE_RELATIVE_PATH).path)
    }

    fun onLoadingError() {
        viewModel.reportError(Report.Type.ERROR, Result.Error.Unspecified("Survey page failed to load"))
    }

    // The page stays loaded until the survey panel shows it.
    fun onWebViewFinishedLoading() = Unit
}
