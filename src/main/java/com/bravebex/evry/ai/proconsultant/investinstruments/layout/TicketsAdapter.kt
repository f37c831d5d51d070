package com.bravebex.evry.ai.proconsultant.investinstruments.layout

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.base.recyclerview.InfScrollRecyclerViewAdapter
import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.base.recyclerview.TextItem
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.StringResourceIds
import app.ui.binding.LayoutTicketInfoItemBinding
import ticker.model.TickerInfo
import resources.ColorIds

class TicketsAdapter(
    @LayoutRes emptyLayoutId: Int = LayoutIds.layout_empty_loading,
    @StringRes loadMoreTextId: Int = StringResourceIds.flat_empty_loading_title,
    @LayoutRes loadingLayoutId: Int = LayoutIds.layout_empty_loading
) : InfScrollRecyclerViewAdapter<TickerInfo>(loadingLayoutId, emptyLayoutId) {

    private var clickTicketListener: ((TickerInfo) -> Unit)? = null

    private val diffCallback = TickerInfoDiffCallback()

    override fun getItems(): List<TickerInfo> {
        return super.getItems()
    }

    fun setClickTicketListener(listener: ((TickerInfo) -> Unit)?) {
        clickTicketListener = listener
    }

    /**
     * The diff uses the current list plus the header and footer counts, so the changes it reports
     * are offset past the headers. A copy of value is stored, so later changes to the caller's
     * list do not alter the adapter's contents.
     */
    override fun setItems(value: List<TickerInfo>) {
        val diffResult =
            diffCallback.calculateDiff(
                oldItems = super.getItems(),
                newItems = value,
                headerCount = getHeaderCount(),
                footerCount = getFooterCount()
            )

        setItemsWithDiff(value.toList(), diffResult)
    }

    private val moreFooterElement: TextItem =
        TextItem(
            textResId = loadMoreTextId,
            textColorResId = ColorIds.baseRecyclerTextColor,
            viewType = 512,
        )

    override fun getMoreFooter(): TextItem = moreFooterElement

    /**
     * The cast holds because every item holder comes from createItemViewHolder.
     */
    override fun bindItem(holder: HeaderFooterAdapter.ItemViewHolder, position: Int) {
        val item = getItems()[position]
        (holder as TicketViewHolder).bind(item, clickTicketListener)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Short): HeaderFooterAdapter.ItemViewHolder {
        return TicketViewHolder(
            LayoutTicketInfoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        )
    }

    private class TickerInfoDiffCallback : ItemDiffCallback<TickerInfo>() {

        /**
         * Identity is whole-object equality, so any change in a quote, not only its symbol, makes
         * the row count as a different item.
         */
        override fun areItemsTheSame(oldItem: TickerInfo, newItem: TickerInfo): Boolean {
            return oldItem == newItem
        }

        /**
         * Contents count as unchanged when the symbol and the rating both match.
         */
        override fun areContentsTheSame(oldItem: TickerInfo, newItem: TickerInfo): Boolean {
            return oldItem.quote.symbol == newItem.quote.symbol &&
                oldItem.tickerRating == newItem.tickerRating
        }
    }
}
