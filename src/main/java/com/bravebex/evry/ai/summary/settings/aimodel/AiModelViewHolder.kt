/*
 * Draws one AI model row with its title, description, selection mark and icon. A tap anywhere on
 * the row passes the bound AiModelItem to the listener.
 */
package com.bravebex.evry.ai.summary.settings.aimodel

import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.extensions.setViewInvisible
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.ai.summary.settings.aimodel.model.AiModel
import com.bravebex.flat.utils.ImageUtils
import com.bravebex.flat.utils.StringUtils
import app.ui.binding.AssistantItemBinding
import models.AiModelItem

class AiModelViewHolder(
    private val binding: AssistantItemBinding,
    private val onItemClickListener: (AiModelItem) -> Unit
) : HeaderFooterAdapter.ItemViewHolder(binding.root) {
    fun bind(item: AiModelItem) {
        val model = item.model

        // Set again on every bind, so a recycled view reports the item it currently shows.
        itemView.setOnClickListener {
            onItemClickListener(item)
        }

        // Only the default model's title goes through StringUtils.getString with the context.
        // Every other model shows its title unchanged.
        val title = if (model == AiModel.getDefaultAiModel()) {
            StringUtils.getString(itemView.context, model.title)
        } else {
            model.title
        }

        binding.titleTextView.text = title
        binding.subtitleTextView.text = StringUtils.getString(itemView.context, model.descriptionRes)

        // Both branches are required because holders are reused. Without the else branch, a
        // recycled row could keep an earlier selection mark.
        if (item.isSelected) {
            binding.selectedImageView.showView()
        } else {
            binding.selectedImageView.setViewInvisible()
        }

        // The model's icon path is loaded into the image view, with ic_ai_model_placeholder passed
        // as the placeholder.
        ImageUtils.loadImage(
            context = itemView.context,
            imagePath = model.icon,
            imageView = binding.imageView,
            placeHolder = DrawableResources.ic_ai_model_placeholder
        )
    }
}
