package com.bravebex.chat.tinode.tindroid.media

/**
 * Stand-in for the Tinode Android app's message span formatter (not served by any registry): it holds
 * the listener that the link and button spans it makes report their clicks to. Only the members the
 * app calls.
 */
class SpanFormatter(private val clickListener: ClickListener?) {
    /** Told the kind of span clicked ("LN" a link, "BN" a button) and the span's data. */
    interface ClickListener {
        fun onSpanClick(type: String, data: Map<String, Any>)
    }

    fun listenerOf(): ClickListener? = clickListener
}
