/*
 * Shows a system chat message and connects its share-to-app, share and copy buttons and a long
 * press to the adapter's callbacks. The four views are looked up once at construction, and the !!
 * makes creation fail at once if the layout lacks any of them. Two known message keys are replaced
 * by a localized subscription text, and any other message is shown as it is.
 */
package com.bravebex.evry.ai.magicchat.adapter

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.ViewIds
import com.bravebex.evry.ai.aisearch.model.MdMagicMessage

class SystemMessageViewHolder(itemView: View) : BaseMessageViewHolder(itemView) {
    private val messageTextView: TextView = itemView.findViewById(ViewIds.messageTextView)!!
    private val shareToAppButton = itemView.findViewById<ImageButton>(ViewIds.shareToAppView)!!
    private val shareButton = itemView.findViewById<ImageButton>(ViewIds.shareView)!!
    private val copyButton = itemView.findViewById<ImageButton>(ViewIds.copyView)!!

    override fun getMessageView(): TextView {
        return messageTextView
    }

    override fun bindMessage(
        holder: HeaderFooterAdapter.ItemViewHolder,
        message: MdMagicMessage,
        onShareAppClickListener: (MdMagicMessage) -> Unit,
        onShareClickListener: (MdMagicMessage) -> Unit,
        onCopyClickListener: (MdMagicMessage) -> Unit,
        onLinkClickListener: (String) -> Unit,
        onFollowedClicked: (String) -> Unit,
        onPromptClicked: (Int) -> Unit,
        onSubCategoryClicked: (String) -> Unit,
        isShareNoteEnabled: Boolean
    ) {
        // Compares the string form of message.message, so for example "magicchat.subscribemessage"
        // shows the update subscription string instead of the raw key.
        val text =
            if (message.message.toString() == "magicchat.updatesubscription_message" || message.message.toString() == "magicchat.subscribemessage") {
                itemView.context.getString(StringResourceIds.flat_update_subscription_message)
            } else {
                message.message
            }
        getMessageView().text = text
        // Returning true consumes the long press, so copy runs and nothing else handles it.
        itemView.setOnLongClickListener {
            onCopyClickListener(message)
            true
        }
        // Listeners are set again on every bind so a recycled holder acts on its current message,
        // not one it showed earlier.
        shareToAppButton.setOnClickListener {
            onShareAppClickListener(message)
        }
        shareButton.setOnClickListener {
            onShareClickListener(message)
        }
        copyButton.setOnClickListener {
            onCopyClickListener(message)
        }
    }
}
