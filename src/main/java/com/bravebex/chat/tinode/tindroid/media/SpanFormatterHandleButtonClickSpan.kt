/*
 * A click span that forwards its data map to the formatter's listener under the "BN" tag, and does
 * nothing when no listener is set.
 */
package com.bravebex.chat.tinode.tindroid.media

import android.text.style.URLSpan
import android.view.View

/**
 * Custom span used by SpanFormatter
 */
class SpanFormatterHandleButtonClickSpan(
        private val formatter: SpanFormatter,
        private val data: Map<String, Any>
) : URLSpan("") {

    override fun onClick(widget: View) {
        formatter.listenerOf()?.onSpanClick("BN", data)
    }
}
