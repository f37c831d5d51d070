/*
 * Displays the selectable RSS item list on top of a loading-capable header/footer adapter.
 * Assigning items computes a DiffUtil result against the current list, passing the header and
 * footer counts as offsets. It then applies that result together with a copy of the new list. Each
 * row holder captures the click listener that was current when the holder was created.
 */
package com.bravebex.evry.presentation.sources.create

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.rss.RssItem
import app.ui.binding.SourceItemBinding
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.base.recyclerview.LoadingRecyclerViewAdapter

class RssItemsAdapter : LoadingRecyclerViewAdapter<WrappedRssItem>() {

    /**
     * Holders capture this value when they are created, so it has to be set before rows are built.
     * Replacing it later does not reach existing holders.
     */
    var onItemClickListener: (item: RssItem) -> Unit = {}

    private val diffCallback = RssItemDiffCallback()

    override var items: List<WrappedRssItem>
        get() = super.items
        set(value) {
            val result: DiffUtil.DiffResult = diffCallback.calculateDiff(
                super.items,
                value,
                getHeaderCount(),
                getFooterCount()
            )
            // toList stores a fresh copy, so the caller mutating its own list later cannot drift
            // from the applied diff.
            setItemsWithDiff(value.toList(), result)
        }

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Short
    ): HeaderFooterAdapter.ItemViewHolder {

        val binding: SourceItemBinding =
            SourceItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)


        return RssItemViewHolder(binding, onItemClickListener)
    }

    override fun bindItem(holder: HeaderFooterAdapter.ItemViewHolder, position: Int) {
        val item: WrappedRssItem = items[position]
        (holder as RssItemViewHolder).bind(item)
    }

    private class RssItemDiffCallback : ItemDiffCallback<WrappedRssItem>() {

        /**
         * Identity also compares the selection state. Toggling an item from UnselectedState to
         * SelectedState therefore counts as a removal plus an insertion, not an in-place change.
         */
        override fun areItemsTheSame(oldItem: WrappedRssItem, newItem: WrappedRssItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(
            oldItem: WrappedRssItem,
            newItem: WrappedRssItem
        ): Boolean {
            return oldItem.item == newItem.item
        }

    }
}
