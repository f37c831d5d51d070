package com.bravebex.evry.components.webview

import android.content.Context
import android.view.View
import android.webkit.WebView

/**
 * A WebView that works without being shown: it can be laid out at a fixed size and cleared to an
 * empty page.
 */
class BlankWebView(context: Context) : WebView(context) {

    fun showBlankPage() {
        loadUrl("about:blank")
    }

    fun measureAndLayout(width: Int, height: Int) {
        measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        layout(0, 0, width, height)
    }
}
