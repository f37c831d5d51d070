/*
 * Feeds a horizontal infinite-scroll list of YahooQuoteNet quotes. Each assignment to items is
 * diffed against the current list, with the header and footer counts passed in, and the result is
 * applied through setItemsWithDiff. Rows are inflated from IndexItemBinding into StockViewHolder
 * and get the click listener at bind time, so a listener set later reaches a row only when it is
 * bound again. By default the empty and loading states use the same layout.
 */
package com.bravebex.evry.presentation.home.ai.stocks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.base.recyclerview.InfScrollRecyclerViewAdapter
import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.base.recyclerview.TextItem
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.model.local.entity.YahooQuoteNet
import app.ui.binding.IndexItemBinding
import resources.ColorIds

class StocksAdapter(
    @LayoutRes emptyLayoutId: Int = LayoutIds.layout_empty_loading,
    loadMoreTextId: Int = StringResourceIds.flat_empty_loading_title,
    @LayoutRes loadingLayoutId: Int = LayoutIds.layout_empty_loading
) : InfScrollRecyclerViewAdapter<YahooQuoteNet>(loadingLayoutId, emptyLayoutId) {
    private val diffCallback = StockDiffCallback()
    /**
     * Built once with the load-more text and view type 512, and returned as-is by getMoreFooter.
     */
    private val moreFooterItem = TextItem(loadMoreTextId, ColorIds.baseRecyclerTextColor, viewType = 512)
    private var itemClickListener: ((ticketInfo: YahooQuoteNet) -> Unit)? = null

    override var items: List<YahooQuoteNet>
        get() = super.items
        set(value) {
            // The old list is read here before setItemsWithDiff replaces it. The header and footer
            // counts are passed so the computed positions can account for those extra rows.
            val diffResult = diffCallback.calculateDiff(
                items,
                value,
                getHeaderCount(),
                getFooterCount()
            )
            // A copy is stored, so later changes to the caller's list do not reach the adapter.
            setItemsWithDiff(value.toList(), diffResult)
        }

    override fun getMoreFooter(): TextItem {
        return moreFooterItem
    }

    fun setItemClickListener(itemClickListener: ((ticketInfo: YahooQuoteNet) -> Unit)?) {
        this.itemClickListener = itemClickListener
    }

    override fun bindItem(holder: HeaderFooterAdapter.ItemViewHolder, position: Int) {
        // position indexes items directly, and a value out of range throws. The cast holds because
        // createItemViewHolder only builds StockViewHolder.
        val item = items[position]
        (holder as StockViewHolder).bind(item, itemClickListener)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Short): HeaderFooterAdapter.ItemViewHolder {
        val binding = IndexItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StockViewHolder(binding)
    }

    private class StockDiffCallback : ItemDiffCallback<YahooQuoteNet>() {
        override fun areItemsTheSame(oldItem: YahooQuoteNet, newItem: YahooQuoteNet): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: YahooQuoteNet, newItem: YahooQuoteNet): Boolean {
            return oldItem.symbol == newItem.symbol
        }
    }
}
