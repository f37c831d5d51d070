/*
 * Shows MyFeedItem rows in an infinite-scroll list that has its own loading and empty layouts, and
 * passes row clicks on as FeedDeck values through an optional listener. Assigning items works out
 * a diff between the current list and the new one, shifted by the header and footer counts. It
 * then stores a copy of the new list and sends the changes to the adapter. Rows count as the same
 * item when their widget ids match. Their contents count as unchanged when the items are equal.
 */
package com.bravebex.evry.presentation.sources.ai.myfeeds

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.LayoutMyFeedItemBinding
import com.bravebex.base.recyclerview.HeaderFooterAdapter.ItemViewHolder
import com.bravebex.base.recyclerview.InfScrollRecyclerViewAdapter
import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.model.data.FeedDeck
import resources.LoadingLayoutIds

class MyFeedsAdapter(
    emptyLayoutId: Int = LayoutIds.layout_empty_loading,
    loadingLayoutId: Int = LoadingLayoutIds.layout_list_loading_item,
) : InfScrollRecyclerViewAdapter<MyFeedItem>(loadingLayoutId, emptyLayoutId) {

    private var itemClickListener: ((FeedDeck) -> Unit)? = null

    /**
     * The diff must be worked out before super.items is replaced, so that it compares the old list
     * with the new one. Header and footer counts shift the positions so the updates land on the
     * right rows.
     */
    override var items: List<MyFeedItem>
        get() = super.items
        set(value) {
            val diffResult =
                diffCallback.calculateDiff(super.items, value, getHeaderCount(), getFooterCount())
            // toList stores a new list, so later changes to the caller's list cannot alter items
            // without going through a diff.
            super.items = value.toList()
            diffResult.dispatchUpdatesTo(this)
        }

    private val diffCallback = DiffCallback()

    override fun createItemViewHolder(parent: ViewGroup, viewType: Short): MyFeedItemViewHolder {
        val binding = LayoutMyFeedItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false,
        )
        return MyFeedItemViewHolder(binding)
    }

    /**
     * Passing null removes the listener, and rows bound after that get null.
     */
    fun setItemClickListener(listener: ((FeedDeck) -> Unit)?) {
        this.itemClickListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun bindItem(holder: ItemViewHolder, position: Int) {
        if (holder is MyFeedItemViewHolder) {
            holder.bind(items[position], itemClickListener)
        }
    }

    private class DiffCallback : ItemDiffCallback<MyFeedItem>() {
        override fun areItemsTheSame(oldItem: MyFeedItem, newItem: MyFeedItem): Boolean {
            // A row whose other fields changed but whose widget id stayed the same is treated as
            // an update in place, not a removal and an insert.
            return oldItem.widget.id == newItem.widget.id
        }

        override fun areContentsTheSame(oldItem: MyFeedItem, newItem: MyFeedItem): Boolean {
            return oldItem == newItem
        }
    }
}
