/*
 * Draws one assistant row from an AssistantItem. It sets the subtitle, the selection check, and
 * the title and picture. The default assistant gets a resolved title and a bundled drawable. Every
 * other assistant shows its raw name and loads its avatar.
 */
package com.bravebex.evry.ai.summary.settings.aiassistants

import assistants.AssistantItem
import assistants.DEFAULT_ASSISTANT
import com.bravebex.base.recyclerview.HeaderFooterAdapter.ItemViewHolder
import com.bravebex.evry.R
import com.bravebex.evry.extensions.getDrawableById
import com.bravebex.evry.extensions.setViewInvisible
import com.bravebex.evry.extensions.showView
import com.bravebex.flat.utils.ImageUtils
import com.bravebex.flat.utils.StringUtils
import app.ui.binding.AssistantItemBinding

class AssistantViewHolder(
    private val binding: AssistantItemBinding,
    private val onItemClickListener: (AssistantItem) -> Unit
): ItemViewHolder(binding.root) {

    fun bind(item: AssistantItem) {
        with(binding) {
            val ctx = itemView.context
            val assistant = item.assistant

            // Set on every bind so the listener captures the item now bound, not one from a
            // recycled position.
            itemView.setOnClickListener {
                onItemClickListener.invoke(item)
            }

            // A non-empty descriptionRes takes priority and is resolved through StringUtils;
            // otherwise the plain description text is shown.
            subtitleTextView.text =  if (assistant.descriptionRes.isNotEmpty()) {
                StringUtils.resolveString(ctx, assistant.descriptionRes)
            } else {
                assistant.description
            }

            if (item.isSelected) {
                selectedImageView.showView()
            } else {
                selectedImageView.setViewInvisible()
            }

            // Uses equals against DEFAULT_ASSISTANT; for the default entry, name is passed to
            // resolveString instead of shown as is.
            if (assistant != DEFAULT_ASSISTANT) {
                titleTextView.text = assistant.name
                ImageUtils.loadImage(ctx, assistant.avatar, imageView)
            } else {
                titleTextView.text = StringUtils.resolveString(ctx, assistant.name)
                imageView.setImageDrawable(itemView.context.getDrawableById(R.drawable.ic_default_summary_assistant))
            }
        }
    }
}
