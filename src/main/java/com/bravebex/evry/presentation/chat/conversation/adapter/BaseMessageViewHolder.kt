/*
 * Binds one chat message into a row. The text is formatted into styled spans, and a shared
 * placeholder is used when the content is invalid, empty or throws while formatting. The text is
 * then wired for link taps and long presses, and the message time is shown underneath. The preview
 * card and image are hidden at the start of every bind and reappear only if the formatter hands
 * back a drawable, so a recycled row never keeps an earlier message's preview.
 */
package com.bravebex.evry.presentation.chat.conversation.adapter

import android.text.Spanned
import android.text.util.Linkify
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.bravebex.base.recyclerview.HeaderFooterAdapter.ItemViewHolder
import com.bravebex.chat.model.data.MessageComposite
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.isValidContent
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.chat.base.MessageSpannedFactory
import com.bravebex.flat.utils.StringUtils
import com.bravebex.infrastructure.FdLog
import com.bravebex.mobile.R
import dates.DateFormatter
import formatting.SpannedFormatter
import links.ClickableLinkMovementMethod

private typealias Callback<T> = (T) -> Unit

abstract class BaseMessageViewHolder(
    itemView: View
) : ItemViewHolder(itemView) {
    private val context = itemView.context

    /**
     * Built on first failed bind and then reused for every later fallback in this holder.
     */
    private val invalidSpannedContent: Spanned by kotlin.lazy {
        MessageSpannedFactory.createInvalidSpanned(context)
    }

    /**
     * The non-null property types make construction throw if the inflated layout lacks any of
     * these four ids.
     */
    private val messageTextView: TextView = itemView.findViewById(R.id.messageTextView)
    private val metadataTextView: TextView = itemView.findViewById(R.id.metadataTextView)
    private val previewUrlImageView: ImageView = itemView.findViewById(R.id.previewUrlImageView)
    private val previewUrlCardView: CardView = itemView.findViewById(R.id.previewUrlCardView)

    open fun bind(
        messageType: Int,
        position: Int,
        message: MessageComposite,
        titleTextHexColor: String,
        urlTextHexColor: String,
        onItemClickListener: Callback<MessageComposite>,
        onUserClickListener: Callback<MessageComposite>,
        onUrlClickListener: Callback<String>
    ) {

        val messageData = message.content
        // Reset before formatting because the preview callback below only ever shows these views,
        // never hides them.
        previewUrlCardView.hideView()
        previewUrlImageView.hideView()

        val cloudCheckTry = messageData.txt
        val isDeleted =
            StringUtils.getNoAutoLinkRegex().matches(cloudCheckTry)
        // Text matching the exclusion pattern is shown without auto-links
        messageTextView.setAutoLinkMask(if (isDeleted) 0 else Linkify.ALL)


        // Three fallbacks lead to the placeholder: content rejected by isValidContent, content
        // whose string form is null or empty, or a formatter exception.
        val textSpanned: Spanned = if (messageData.isValidContent()) {
            if (!messageData.toString().isNullOrEmpty()) {
                try {
                    SpannedFormatter.format(
                        messageTextView.context,
                        messageData,
                        titleTextHexColor,
                        urlTextHexColor
                    ) { drawable ->
                        previewUrlCardView.showView()
                        previewUrlImageView.showView()
                        previewUrlImageView.setImageDrawable(drawable)
                    }
                } catch (e: Exception) {
                    // The error is only logged at debug level; the row still binds with the
                    // placeholder, so one malformed message does not stop the list from binding.
                    FdLog.debug("`BF80AED5A77EBBD3AF872C75A81832ED7DF83F253092DFF5703B26B25B903B0B", "error while parsing message: $e")
                    invalidSpannedContent
                }
            } else {
                invalidSpannedContent
            }
        } else {
            invalidSpannedContent
        }

        messageTextView.text = textSpanned
        messageTextView.linksClickable = true
        messageTextView.isFocusable = true
        messageTextView.isClickable = true
        // Installs a link-aware movement method so taps on link spans pass the URL to
        // onUrlClickListener; the clicked view argument is ignored.
        ClickableLinkMovementMethod.linkify(messageTextView)
                .setOnLinkClickListener { view, url ->
                    onUrlClickListener.invoke(url)
                }

        // The text view is clickable and receives its own long presses, so the same handler is set
        // here and on the row; returning true consumes the press.
        messageTextView.setOnLongClickListener {
            onItemClickListener.invoke(message)
            true
        }

        // The timestamp is formatted on every bind, so a recycled row always shows the current
        // message's time.
        metadataTextView.text = DateFormatter.formatMessageTime(message.ts)
        itemView.setOnLongClickListener {
            onItemClickListener.invoke(message)
            true
        }

    }
}
