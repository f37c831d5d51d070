/*
 * Adapts a list of extension items to an infinite-scroll list with loading and empty rows,
 * building every row as an ExtensionViewHolder that gets the constructor's action callback.
 * Assigning items does not replace the list directly. Instead it diffs the new list against the
 * current one and hands both to setItemsWithDiff, so the stored list only changes together with a
 * diff result.
 */
package com.bravebex.evry.presentation.widgets.extensions

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.AppExtensionsSettingsItemBinding
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.base.recyclerview.InfScrollRecyclerViewAdapter
import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.appextensions.AppAction
import com.bravebex.evry.appextensions.AppExtensionItem

class ExtensionsAdapter(
    private val onActionListener: (AppAction, AppExtensionItem) -> Unit
) : InfScrollRecyclerViewAdapter<AppExtensionItem>(
    LayoutIds.layout_comments_history_list_loading_item,
    LayoutIds.layout_flat_empty_item
) {
    private val diffCallback = ExtensionDiffCallback()

    /**
     * Reads come from the base class, while writes are routed through submitItems.
     */
    override var items: List<AppExtensionItem>
        get() = super.items
        set(value) = submitItems(value)

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Short
    ): ExtensionViewHolder {
        val binding = AppExtensionsSettingsItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ExtensionViewHolder(binding, onActionListener)
    }

    override fun bindItem(viewHolder: HeaderFooterAdapter.ItemViewHolder, position: Int) {
        val item = items[position]
        // The cast holds because createItemViewHolder only ever builds ExtensionViewHolder.
        val holder = viewHolder as ExtensionViewHolder
        holder.bind(item)
    }

    private fun submitItems(value: List<AppExtensionItem>) {
        // super.items is still the old list here, and the header and footer counts let the diff
        // account for the rows around the items.
        val diffResult = diffCallback.calculateDiff(
            super.items,
            value,
            getHeaderCount(),
            getFooterCount(),
            false
        )

        // toList() stores a new list, so later changes to the caller's list do not reach the
        // adapter.
        setItemsWithDiff(value.toList(), diffResult)
    }
}
