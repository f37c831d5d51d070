package com.bravebex.evry.presentation.sources

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bravebex.base.recyclerview.HeaderFooterAdapter.ItemViewHolder
import com.bravebex.base.recyclerview.InfScrollRecyclerViewAdapter
import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.base.recyclerview.TextItem
import resources.ColorIds
import resources.RecyclerLayoutIds
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.model.data.source.Source
import source.state.SourceItem
import app.ui.binding.SourceItemBinding

/**
 * Adapter for SourceItem rows; footer and empty layouts come from the constructor defaults unless
 * overridden.
 */
class SourcesAdapter(
    emptyLayoutId: Int = LayoutIds.layout_flat_empty_item,
    loadMoreTextId: Int = RecyclerLayoutIds.base_recycler_more
) : InfScrollRecyclerViewAdapter<SourceItem>(emptyLayoutId = emptyLayoutId) {

    private val diffCallback = DiffCallback()
    private val moreFooterItem = TextItem(
        loadMoreTextId,
        ColorIds.baseRecyclerTextColor,
        viewType = 512
    )
    /**
     * Read only when a holder is created, so set it before rows appear. Existing holders keep the
     * listener they were built with.
     */
    private var itemClickListener: (Source) -> Unit = {}

    /**
     * Assumes every item handed to setItems is a SourceItem; anything else fails on use.
     */
    private val sourceItems: List<SourceItem>
        get() = super.items as List<SourceItem>

    override fun getMoreFooter(): TextItem = moreFooterItem

    fun setItemClickListener(listener: (Source) -> Unit) {
        itemClickListener = listener
    }

    /**
     * The list is copied so later changes to the caller's list cannot reach the adapter. The diff
     * runs against the current items and is shifted by the header and footer counts.
     */
    override var items: List<SourceItem>
        get() = super.items
        set(value) {
        setItemsWithDiff(
            value.toList(),
            diffCallback.calculateDiff(super.items, value, getHeaderCount(), getFooterCount())
        )
    }

    override fun bindItem(holder: ItemViewHolder, position: Int) {
        val sourceItem = items[position]
        (holder as SourceViewHolder).bind(sourceItem)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Short): ItemViewHolder {
        val itemBinding = SourceItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SourceViewHolder(itemBinding, itemClickListener)
    }

    private class DiffCallback : ItemDiffCallback<SourceItem>() {

        /**
         * The source id marks a row as the same item across updates.
         */
        override fun areItemsTheSame(oldItem: SourceItem, newItem: SourceItem): Boolean {
            return oldItem.getSourceCopy().id == newItem.getSourceCopy().id
        }

        /**
         * Only the import state is compared, so a changed title or icon with an unchanged state is
         * not rebound.
         */
        override fun areContentsTheSame(oldItem: SourceItem, newItem: SourceItem): Boolean {
            return oldItem.state == newItem.state
        }

    }
}
