/*
 * Puts a chat message's text into the TextView that a subclass returns from getMessageView. Each
 * URLSpan in the text is replaced with a ClickableSpan that hands the span's URL to
 * onLinkClickListener. MagicMessageViewHolder calls this before binding its own parts. The other
 * listeners and the flag go unused at this level.
 */
package com.bravebex.evry.ai.magicchat.adapter

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.ai.aisearch.model.MdMagicMessage

/**
 * Chat row that shows a message's text in getMessageView(). Links in the text go to
 * onLinkClickListener instead of opening on their own.
 */
abstract class BaseMessageViewHolder(itemView: View) : HeaderFooterAdapter.ItemViewHolder(itemView) {

    abstract fun getMessageView(): TextView

    open fun bindMessage(
        holder: HeaderFooterAdapter.ItemViewHolder, message: MdMagicMessage,
        onShareAppClickListener: (MdMagicMessage) -> Unit, onShareClickListener: (MdMagicMessage) -> Unit,
        onCopyClickListener: (MdMagicMessage) -> Unit, onLinkClickListener: (String) -> Unit,
        onFollowedClicked: (String) -> Unit, onPromptClicked: (Int) -> Unit,
        onSubCategoryClicked: (String) -> Unit, isShareNoteEnabled: Boolean
    ) {
        val text = SpannableString(message.message)
        text.getSpans(0, text.length, URLSpan::class.java).forEach { span ->
            val start = text.getSpanStart(span)
            // Start and end are read before removeSpan, because once the span is removed the text
            // no longer reports its range.
            val end = text.getSpanEnd(span)
            text.removeSpan(span)
            text.setSpan(object : ClickableSpan() {
                // span.url is captured from the removed URLSpan, so a tap reaches the listener
                // rather than the span's own link handling.
                override fun onClick(widget: View) = onLinkClickListener(span.url)
            }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        getMessageView().text = text
        // Without LinkMovementMethod the TextView does not pass taps on to its ClickableSpans.
        getMessageView().movementMethod = LinkMovementMethod.getInstance()
    }
}
