/*
 * Shows app extension items through the base loading adapter, with an empty layout when the list
 * is empty. Each new list is diffed against the current one before it is applied, and
 * submitLimitedItems trims it by theme first. Clicks reach the caller through onItemClickListener,
 * which every bound view holder receives.
 */
package com.bravebex.evry.presentation.extensions.extensionsLayout

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.base.recyclerview.LoadingRecyclerViewAdapter
import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.appextensions.AppAction
import com.bravebex.evry.appextensions.AppExtensionItem
import app.ui.binding.ExtensionItemBinding

class ExtensionsAdapter(
    private val theme: Theme
) : LoadingRecyclerViewAdapter<AppExtensionItem>(
    emptyLayoutId = LayoutIds.layout_social_networks_empty_item
) {
    private val diffCallback = ExtensionsDiffCallback()
    /**
     * Setting items diffs the new list against the one the base adapter holds, passing header and
     * footer counts so positions line up, then stores a copy of the new list together with that
     * result.
     */
    override var items: List<AppExtensionItem>
        get() = super.items
        set(value) {
            val newItems = value

            val result = diffCallback.calculateDiff(
                oldItems = super.items,
                newItems = newItems,
                headerCount = getHeaderCount(),
                footerCount = getFooterCount()
            )

            setItemsWithDiff(newItems.toList(), result)
        }
    /**
     * Must be assigned before any row is bound, or reading it throws.
     */
    lateinit var onItemClickListener: (AppAction, AppExtensionItem) -> Unit

    /**
     * A holder of any other type is left unbound.
     */
    override fun bindItem(holder: HeaderFooterAdapter.ItemViewHolder, position: Int) {
        (holder as? ExtensionViewHolder)
            ?.bind(
                items[position],
                theme,
                onItemClickListener
            )
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Short): HeaderFooterAdapter.ItemViewHolder {
        val binding = ExtensionItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ExtensionViewHolder(binding)
    }

    fun submitLimitedItems(items: List<AppExtensionItem>) {
        this.items = when (theme) {
            Theme.Light -> {
                // Light shows at most the first 12 items.
                items.take(12)
            }

            Theme.Dark -> items
        }
    }
}
