/*
 * Shows the social platform list as one flat run of category headers and source rows. showItems
 * inserts a header before each run of same-category items. The items setter diffs the new rows
 * against the current ones. The view type of each row then picks which holder is built and how it
 * is bound.
 */
package com.bravebex.evry.presentation.sources.socialplatforms

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.CategoryHeaderBinding
import app.ui.binding.SocialFeedItemBinding
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.base.recyclerview.LoadingRecyclerViewAdapter
import com.bravebex.evry.model.data.source.Source

class SocialPlatformsAdapter : LoadingRecyclerViewAdapter<ItemWrapper>() {

    /**
     * Must be set before any source row binds, or reading this lateinit property throws.
     */
    lateinit var onItemClickListener: (Source) -> Unit
    private val diffCallback = SocialPlatformItemDiffCallback()

    override fun getDataViewType(position: Int): Short {
        return when {
            // Type 1 is a header row; any other row, including a position with no data item, is
            // type 2.
            items.getOrNull(toDataPosition(position))?.category != null -> 1
            else -> 2
        }
    }

    override var items: List<ItemWrapper>
        get() = super.items
        set(value) {
        // super.items still holds the old list here, so it serves as the diff baseline; the footer
        // count is passed along to the diff.
        setItemsWithDiff(value, diffCallback.calculateDiff(
                oldItems = super.items,
                newItems = value,
                footerCount = getFooterCount(),
            ))
    }

    override fun bindItem(
        holder: HeaderFooterAdapter.ItemViewHolder,
        position: Int
    ) {
        val item = items[position]
        when {
            holder is SourceViewHolder && item.wrappedItem != null ->
                holder.bind(item.wrappedItem, onItemClickListener)
            holder is CategoryHeaderViewHolder && item.category != null ->
                holder.bindCategory(
                    item.category,
                )
        }
    }

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Short
    ): HeaderFooterAdapter.ItemViewHolder {
        return when (viewType) {
            1.toShort() -> {
                CategoryHeaderViewHolder(
                    CategoryHeaderBinding.inflate(LayoutInflater.from(parent.context), parent,false)
                )
            }
            else -> {
                SourceViewHolder(
                    SocialFeedItemBinding.inflate(LayoutInflater.from(parent.context), parent,false)
                )
            }
        }
    }

    fun showItems(items: List<SocialPlatformsItem>) {
        val list  = mutableListOf<ItemWrapper>()
        // For categories A, A, B the rows are header A, A1, A2, header B, B1; an A that comes
        // again after B gets a second A header.
        items.forEachIndexed { index, item ->
            val i = item.item
            // A category header precedes the first item of each category
            if (index == 0 || item.item.category != items[index - 1].item.category) {
                list.add(ItemWrapper(category = i.category))
            }
            list.add(ItemWrapper(wrappedItem = item))
        }
        this.items = list
    }

    companion object
}
