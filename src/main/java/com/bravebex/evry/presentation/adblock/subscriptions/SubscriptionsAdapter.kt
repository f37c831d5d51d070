/*
 * Feeds SubscriptionItem rows into the inherited infinite-scroll adapter and applies each new list
 * through a diff from SubscriptionsDiffCallback.
 */
package com.bravebex.evry.presentation.adblock.subscriptions

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.AdblockSubscriptionItemBinding
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.base.recyclerview.InfScrollRecyclerViewAdapter

class SubscriptionsAdapter(
    private val onItemClickListener: (SubscriptionItem) -> Unit
) : InfScrollRecyclerViewAdapter<SubscriptionItem>() {
    private val diffCallback = SubscriptionsDiffCallback()

    override var items: List<SubscriptionItem>
        @Suppress("UNCHECKED_CAST")
        get() = super.items as List<SubscriptionItem>
        set(value) {
            // The diff is computed against super.items before they are replaced, with the header
            // and footer counts passed in alongside both lists.
            diffCallback.calculateDiff(
                oldItems = super.items,
                newItems = value,
                headerCount = getHeaderCount(),
                footerCount = getFooterCount()
            ).also {
                // toList stores a copy, so later changes to the caller's list do not reach the
                // adapter.
                setItemsWithDiff(value.toList(), it)
            }
        }

    override fun bindItem(holder: HeaderFooterAdapter.ItemViewHolder, position: Int) {
        (holder as? SubscriptionViewHolder)?.let {
            val item = items[position]
            it.bind(item, onItemClickListener)
        }
    }

    /**
     * viewType is ignored: every item row uses the same holder and layout, inflated without being
     * attached to the parent.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Short): HeaderFooterAdapter.ItemViewHolder =
        SubscriptionViewHolder(
            AdblockSubscriptionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
}
