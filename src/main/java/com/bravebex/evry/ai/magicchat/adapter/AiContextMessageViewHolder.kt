/*
 * Binds an AI chat message whose row also has share-to-app, share and copy buttons, plus an
 * optional prompts layout. bindMessage first delegates to the base binding. It then sets up the
 * prompts and wires each button to the matching callback for this message. bindPrompts is open so
 * that subclasses can choose a different prompt group and a different id to report.
 */
package com.bravebex.evry.ai.magicchat.adapter

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.ViewIds
import com.bravebex.evry.ai.aisearch.model.MdMagicMessage
import com.bravebex.evry.ai.prompts.AiPromptsLayout
import com.bravebex.evry.ai.prompts.PromptGroup
import com.bravebex.evry.extensions.setViewVisible

open class AiContextMessageViewHolder(
    itemView: View
) : BaseMessageViewHolder(itemView) {
    override fun getMessageView(): TextView = itemView.findViewById<TextView>(ViewIds.messageTextView)!!
    /**
     * A safe cast, so rows without an AiPromptsLayout get null here, and bindPrompts then does
     * nothing.
     */
    protected val promptsLayout =
        itemView.findViewById<View>(ViewIds.aiPromptsLayout) as? AiPromptsLayout
    private val shareToAppButton = itemView.findViewById<ImageButton>(ViewIds.shareToAppView)!!
    private val shareButton = itemView.findViewById<ImageButton>(ViewIds.shareView)!!
    private val copyButton = itemView.findViewById<ImageButton>(ViewIds.copyView)!!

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
        super.bindMessage(
            holder,
            message,
            onShareClickListener,
            onShareClickListener,
            onCopyClickListener,
            onLinkClickListener,
            onFollowedClicked,
            onPromptClicked,
            onSubCategoryClicked,
            isShareNoteEnabled
        )

        bindPrompts(onPromptClicked)

        // Only the share button depends on the flag; the visibility of share-to-app and copy is
        // not changed here.
        shareButton.setViewVisible(isShareNoteEnabled)
        // These listeners capture the message being bound, so a recycled holder reports the
        // message from its latest bind.
        shareToAppButton.setOnClickListener { onShareAppClickListener(message) }
        shareButton.setOnClickListener { onShareClickListener(message) }
        copyButton.setOnClickListener { onCopyClickListener(message) }
    }

    open fun bindPrompts(onPromptClicked: (Int) -> Unit) {
        promptsLayout?.apply {
            // Reports the prompt's titleRes, while the ticket subclass reports promptRes instead.
            onAiPromptClickListener = { prompt -> onPromptClicked(prompt.titleRes) }
            setPrompts(PromptGroup.SummaryPrompts())
        }
    }
}
