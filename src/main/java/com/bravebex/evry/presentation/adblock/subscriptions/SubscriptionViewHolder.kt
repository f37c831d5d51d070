/*
 * Draws one subscription row with its resolved title and an add or added icon that shows the
 * selection.
 */
package com.bravebex.evry.presentation.adblock.subscriptions

import app.ui.binding.AdblockSubscriptionItemBinding
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.evry.DrawableResources

class SubscriptionViewHolder(
    private val binding: AdblockSubscriptionItemBinding
): HeaderFooterAdapter.ItemViewHolder(binding.root) {
    fun bind(
        item: SubscriptionItem,
        onItemClickListener: (SubscriptionItem) -> Unit
    ) {
        // The listener is replaced on every bind, so a recycled row reports the item it currently
        // shows.
        itemView.setOnClickListener {
            onItemClickListener(item)
        }

        binding.titleText.text = item.subscription.getSubscriptionTitle(itemView.context)
        if (!item.isSelected) {
            binding.actionImage.setImageResource(DrawableResources.ic_add_card_24dp)
        } else {
            binding.actionImage.setImageResource(DrawableResources.ic_added_card_24dp)
        }
    }
}
