/*
 * Shows a list of SourceItem entries as cards, each bound by SelectPanelViewHolder with one shared
 * click callback. Assigning items compares the current list with the new one and applies only the
 * differences, so rows that did not change are not rebound.
 */
package com.bravebex.evry.presentation.sources.selectpanel

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bravebex.base.recyclerview.HeaderFooterAdapter.ItemViewHolder
import com.bravebex.base.recyclerview.LoadingRecyclerViewAdapter
import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.evry.model.data.source.Source
import app.ui.binding.SocialFeedItemBinding
import source.state.SourceItem

class SelectPanelAdapter : LoadingRecyclerViewAdapter<SourceItem>() {

    /**
     * Must be assigned before the first row is bound, because reading an unassigned lateinit
     * property throws UninitializedPropertyAccessException.
     */
    lateinit var onItemClickListener: (Source) -> Unit
    private val diffCallback = SourceItemDiffCallback()

    override var items: List<SourceItem>
        get() = super.items
        set(value) {
            // The diff reads the current list through super.items, so it must run before
            // setItemsWithDiff replaces that list.
            val diffResult = diffCallback.calculateDiff(super.items, value, getHeaderCount(), getFooterCount())
            // A copy of the incoming list is stored, so later changes to the caller's list do not
            // alter the adapter's data.
            setItemsWithDiff(value.toList(), diffResult)
        }

    override fun bindItem(holder: ItemViewHolder, position: Int) {
        if (holder is SelectPanelViewHolder) {
            holder.bind(items[position], onItemClickListener)
        }
    }

    /**
     * viewType is ignored, so every data row uses the same card layout and holder.
     */
    override fun createItemViewHolder(parent: ViewGroup, viewType: Short): ItemViewHolder {
        val binding: SocialFeedItemBinding = SocialFeedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SelectPanelViewHolder(binding)
    }
}
