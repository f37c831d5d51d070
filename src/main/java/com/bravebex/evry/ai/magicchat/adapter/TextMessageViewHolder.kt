/*
 * Supplies the layout's messageTextView as the view that BaseMessageViewHolder fills; subclasses
 * inherit this lookup.
 */
package com.bravebex.evry.ai.magicchat.adapter

import android.view.View
import android.widget.TextView
import com.bravebex.evry.ViewIds

/**
 * A message the user sent.
 */
open class TextMessageViewHolder(itemView: View) : BaseMessageViewHolder(itemView) {
    private val messageTextView = itemView.findViewById<TextView>(ViewIds.messageTextView)!!

    override fun getMessageView(): TextView = messageTextView
}
