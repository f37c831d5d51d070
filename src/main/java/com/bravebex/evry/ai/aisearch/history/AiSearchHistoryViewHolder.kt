/*
 * Binds one thread row, showing the thread name, a fixed history icon and a delete icon. Each
 * icon's click passes the bound thread to the matching callback.
 */
package com.bravebex.evry.ai.aisearch.history

import app.ui.binding.SearchItemBinding
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.ai.magicchat.model.data.MagicChatThread

internal class AiSearchHistoryViewHolder(
    private val binding: SearchItemBinding,
) : HeaderFooterAdapter.ItemViewHolder(binding.root) {

    fun bind(
        item: MagicChatThread,
        onItemClickListener: (MagicChatThread) -> Unit,
        onDeleteClickListener: (MagicChatThread) -> Unit,
    ) {
        // Listeners are replaced on every bind, so a recycled row always reports the thread it
        // currently shows.
        itemView.setOnClickListener {
            onItemClickListener(item)
        }
        binding.titleView.text = item.name
        binding.imageView.setImageResource(DrawableResources.ic_ai_history)
        binding.actionView.apply {
            setImageResource(DrawableResources.ic_delete)
            setOnClickListener {
                onDeleteClickListener(item)
            }
        }
    }
}
