package com.bravebex.chat.tinode.tindroid.media

import android.text.style.URLSpan
import android.view.View

/**
 * Custom span used by SpanFormatter.
 * Passes the link data to the click listener.
 */
class SpanFormatterApplyClickSpan(
        private val formatter: SpanFormatter,
        private val data: Map<String, Any>
) : URLSpan("") {

    /**
     * Does nothing when the formatter has no listener; otherwise reports "LN" with this span's
     * data.
     */
    override fun onClick(widget: View) {
        formatter.listenerOf()?.onSpanClick("LN", data)
    }
}
