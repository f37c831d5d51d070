/*
 * Serves as an AdapterItem that inflates layout_comment_root and fills its messageView with one
 * Comment rendered from HTML. The comment is read at bind time, so setComment must come before
 * bindViewHolder for content to appear. With no comment, the text is cleared and taps do nothing.
 */
package com.bravebex.evry.presentation.comments.holders

import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.bravebex.base.recyclerview.AdapterItem
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.ColorResources
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.ViewIds
import com.bravebex.evry.extensions.colorToHex
import com.bravebex.evry.model.data.comments.Comment
import com.bravebex.evry.utils.HtmlUtils
import com.bravebex.flat.utils.EmoticonHelper
import com.bravebex.flat.utils.StringUtils
import app.mentions.MentionParser

class CommentAdapterDelegate(
    private val itemClickListener: ((item: Comment) -> Unit)
) : AdapterItem {

    companion object {
        /**
         * Assigned once at companion initialization, so every instance reports the same view type.
         */
        private val viewType = AdapterItem.nextViewType()
    }

    private var comment: Comment? = null

    private val messageStyle = MentionParser()

    override val viewType: Short get() = Companion.viewType

    override fun createViewHolder(parent: ViewGroup): HeaderFooterAdapter.ItemViewHolder {
        return HeaderFooterAdapter.ItemViewHolder(
            LayoutInflater
                .from(parent.context)
                .inflate(
                    LayoutIds.layout_comment_root,
                    parent,
                    false
                )
        )
    }

    override fun bindViewHolder(holder: HeaderFooterAdapter.ItemViewHolder) {
        // Copied to a local so the null check smart-casts, and so the click lambda keeps this
        // bind's comment even if setComment changes the field later.
        val comment = this.comment

        if (comment != null) {
            val itemView = holder.itemView

            // The colours go in as hex strings because the formatted result is parsed as HTML.
            val colorAccentHex = itemView.context.colorToHex(ColorResources.colorAccent)
            val textPrimaryHex = itemView.context.colorToHex(ColorResources.textColorPrimary)
            val text = StringUtils.formatCommentHtml(
                comment.user.name,
                comment.text,
                comment.mentions,
                colorAccentHex,
                textPrimaryHex,
                messageStyle
            )

            itemView.setOnClickListener {
                onItemClicked(comment)
            }

            val titleTextView = itemView.findViewById<TextView>(ViewIds.messageView)!!
            // valueOf yields a spannable that applyDotMark can add spans to before display.
            val html = SpannableString.valueOf(HtmlUtils.fromHtml(text))
            EmoticonHelper.applyDotMark(itemView.context, html)
            titleTextView.text = html
        } else {
            // A no-op listener replaces any listener left from an earlier bind, so an empty row
            // cannot report a stale comment.
            holder.itemView.setOnClickListener {
                onEmptyClick()
            }
            holder.itemView.findViewById<TextView>(ViewIds.messageView)!!.text = ""
        }
    }

    fun setComment(comment: Comment?) {
        this.comment = comment
    }

    private fun onEmptyClick() {
        // ignore
    }

    private fun onItemClicked(comment: Comment) {
        itemClickListener(comment)
    }
}
