/*
 * Shows InstrumentItems in an infinite-scroll list that has headers and footers. Assigning items
 * diffs the new list against the current one through TickerDiffCallback. Header and footer counts
 * are passed so the diff positions line up with adapter positions. The result is then applied with
 * setItemsWithDiff. Each row is a TickerViewHolder inflated from SourceItemBinding and bound with
 * its item and the listener set through setOnItemClickListener.
 */
package tickers

import com.bravebex.base.recyclerview.HeaderFooterAdapter.ItemViewHolder
import com.bravebex.base.recyclerview.InfScrollRecyclerViewAdapter
import com.bravebex.base.recyclerview.TextItem
import resources.ColorIds
import com.bravebex.evry.LayoutIds
import resources.RecyclerLayoutIds
import com.bravebex.evry.presentation.sources.ai.tickers.model.InstrumentItem
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.SourceItemBinding

class TickerAdapter(
    emptyLayoutId: Int = LayoutIds.layout_flat_empty_item,
    loadMoreTextId: Int = RecyclerLayoutIds.base_recycler_more,
) : InfScrollRecyclerViewAdapter<InstrumentItem>(emptyLayoutId = emptyLayoutId) {
    private val diffCallback = TickerDiffCallback()
    private var onItemClickListener: ((InstrumentItem) -> Unit)? = null
    /**
     * Load-more footer returned by getMoreFooter, tagged with view type 512 so it gets its own
     * view type.
     */
    private val loadMoreItem =
        TextItem(loadMoreTextId, ColorIds.baseRecyclerTextColor, viewType = 512)

    private val castItems: List<InstrumentItem>
        get() = super<InfScrollRecyclerViewAdapter>.items as List<InstrumentItem>
    override fun getMoreFooter(): TextItem =
        loadMoreItem

    fun setOnItemClickListener(listener: ((InstrumentItem) -> Unit)?) {
        onItemClickListener = listener
    }

    override var items: List<InstrumentItem>
        get() = super.items
        set(value) {
        val diff =
            diffCallback.calculateDiff(
                oldItems = super.items,
                newItems = value,
                headerCount = getHeaderCount(),
                footerCount = getFooterCount()
            )
        // The list is copied, so later changes to the caller's list do not reach the adapter.
        setItemsWithDiff(ArrayList(value), diff)
    }

    override fun bindItem(
        holder: ItemViewHolder,
        position: Int,
    ) {
        (holder as? TickerViewHolder)?.bind(
            item = items[position],
            onItemClickListener = onItemClickListener
        )
    }

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Short,
    ): ItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToParent is false because the RecyclerView attaches the row itself.
        val binding = SourceItemBinding.inflate(inflater, parent, false)
        return TickerViewHolder(binding)
    }
}
