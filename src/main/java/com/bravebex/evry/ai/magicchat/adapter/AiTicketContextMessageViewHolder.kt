/*
 * Reuses the context-message binding but shows the ticket prompt group, and reports each prompt's
 * promptRes instead of its titleRes.
 */
package com.bravebex.evry.ai.magicchat.adapter

import android.view.View
import com.bravebex.evry.ai.prompts.PromptGroup

class AiTicketContextMessageViewHolder(
    itemView: View
) : AiContextMessageViewHolder(itemView) {
    override fun bindPrompts(onPromptClicked: (Int) -> Unit) {
        promptsLayout?.apply {
            onAiPromptClickListener = { prompt -> onPromptClicked(prompt.promptRes) }
            setPrompts(PromptGroup.TicketPrompts())
        }
    }
}
