/*
 * Shows AI model rows in an infinite-scroll list with header and footer support. Each new list set
 * through the items setter is diffed against the current list and applied with setItemsWithDiff.
 * Rows are matched by model id and compared by whole-item equality. Each row is inflated from
 * AssistantItemBinding into an AiModelViewHolder, which passes taps to the constructor's listener.
 */
package com.bravebex.evry.ai.summary.settings.aimodel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.base.recyclerview.InfScrollRecyclerViewAdapter
import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.base.recyclerview.TextItem
import com.bravebex.evry.LayoutIds
import app.ui.binding.AssistantItemBinding
import models.AiModelItem
import resources.ColorIds
import resources.LoadingLayoutIds
import resources.RecyclerLayoutIds

class AiModelSettingsAdapter(
    private val onItemClickListener: (AiModelItem) -> Unit,
    @LayoutRes emptyLayoutId: Int = LayoutIds.layout_empty_loading,
    @StringRes loadMoreTextId: Int = RecyclerLayoutIds.base_recycler_more,
    @LayoutRes loadingLayoutId: Int = LoadingLayoutIds.layout_list_loading_item
) : InfScrollRecyclerViewAdapter<AiModelItem>(loadingLayoutId, emptyLayoutId) {
    private val diffCallback = AiModelDiffCallback()
    /**
     * Built once, so getMoreFooter returns the same footer instance on every call.
     */
    private val moreFooterItem = TextItem(loadMoreTextId, ColorIds.baseRecyclerTextColor, viewType = 512)

    /**
     * The overridden items property already compiles to a JVM getItems() getter, so this private
     * helper needs another JVM name to avoid a signature clash.
     */
    @JvmName("readItems")
    private fun getItems(): List<AiModelItem> {
        return super.items
    }

    override fun getMoreFooter(): TextItem = moreFooterItem

    override var items: List<AiModelItem>
        get() = super.items
        set(value) {
        // The old list is read from super.items before anything is replaced. Both lists are passed
        // to calculateDiff together with the current header and footer counts.
        val result = diffCallback.calculateDiff(
            oldItems = super.items,
            newItems = value,
            headerCount = getHeaderCount(),
            footerCount = getFooterCount()
        )

        // toList stores a copy, so later changes to a caller's mutable list cannot change the
        // adapter's items behind the diff.
        setItemsWithDiff(value.toList(), result)
    }

    override fun bindItem(holder: HeaderFooterAdapter.ItemViewHolder, position: Int) {
        // The position indexes the item list directly, so callers must pass a position that
        // already excludes header rows.
        val item = getItems()[position]
        (holder as AiModelViewHolder).bind(item)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Short): HeaderFooterAdapter.ItemViewHolder {
        val binding = AssistantItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return AiModelViewHolder(binding, onItemClickListener)
    }

    /**
     * Two rows are the same entry when their model ids match. Their content counts as unchanged
     * only when the two AiModelItem values are equal.
     */
    private class AiModelDiffCallback : ItemDiffCallback<AiModelItem>() {
        override fun areItemsTheSame(oldItem: AiModelItem, newItem: AiModelItem): Boolean =
            oldItem.model.id == newItem.model.id

        override fun areContentsTheSame(oldItem: AiModelItem, newItem: AiModelItem): Boolean =
            oldItem == newItem
    }
}
