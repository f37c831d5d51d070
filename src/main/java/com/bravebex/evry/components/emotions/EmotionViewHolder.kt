/*
 * Binds one emotion entry to a reaction row: it shows the drawable, dims it to inactiveOpacity
 * unless the entry is active, and reports the holder's position on click.
 */
package com.bravebex.evry.components.emotions

import com.bravebex.base.recyclerview.HeaderFooterAdapter
import app.ui.binding.ReactionBinding

class EmotionViewHolder(private val binding: ReactionBinding) : HeaderFooterAdapter.ItemViewHolder(binding.root) {

    fun bind(description: EmotionDescription, onEmotionClickListener: ((Int) -> Unit)?) {
        with(binding) {
            reactionImageView.setImageResource(description.imageResId)
            reactionImageView.alpha = if (!description.isActive) description.inactiveOpacity else 1f
        }

        // The position is read at click time, not at bind time. A null callback makes clicks do
        // nothing.
        itemView.setOnClickListener { onEmotionClickListener?.invoke(position) }
    }
}
