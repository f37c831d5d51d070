/*
 * Holds the assistant rows for the picker on top of the base infinite-scroll adapter. Replacing
 * items runs a diff against the current list, offset by the header and footer counts. The new list
 * is then applied through setItemsWithDiff. Rows are always AssistantViewHolder instances that
 * forward taps to the given listener. The diff treats rows with the same assistant id as the same
 * row. Any other change, such as the selected flag, rebinds that row in place.
 */
package com.bravebex.evry.ai.summary.settings.aiassistants

import android.view.LayoutInflater
import android.view.ViewGroup
import assistants.AssistantItem
import baserecycler.R as BaseRecyclerR
import com.bravebex.base.recyclerview.HeaderFooterAdapter.ItemViewHolder
import com.bravebex.base.recyclerview.InfScrollRecyclerViewAdapter
import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.base.recyclerview.TextItem
import com.bravebex.evry.R
import app.ui.binding.AssistantItemBinding

class AssistantsAdapter(
    private val onItemClickListener: (AssistantItem) -> Unit,
    emptyLayoutId: Int = R.layout.layout_empty_loading,
    loadMoreTextId: Int = BaseRecyclerR.string.base_recycler_more,
    loadingLayoutId: Int = BaseRecyclerR.layout.layout_list_loading_item
): InfScrollRecyclerViewAdapter<AssistantItem>(loadingLayoutId, emptyLayoutId) {

    private val diffCallback = AssistantDiffCallback()

    override var items: List<AssistantItem>
        get() = super.items
        set(value) {
            // The header and footer counts are passed so the computed change positions line up
            // with adapter positions, not list indexes.
            val result = diffCallback.calculateDiff(
                super.items,
                value,
                getHeaderCount(),
                getFooterCount()
            )
            // toList stores a copy, so later changes to the caller's list do not alter the
            // adapter's data behind the diff.
            setItemsWithDiff(value.toList(), result)
        }

    /**
     * The footer uses the load-more text and the base recycler text colour.
     */
    override fun getMoreFooter() = moreFooterItem

    private val moreFooterItem: TextItem = TextItem(
        textResId = loadMoreTextId,
        textColorResId = BaseRecyclerR.color.baseRecyclerTextColor,
        viewType = 512
    )

    override fun bindItem(holder: ItemViewHolder, position: Int) {
        val item = items[position]

        (holder as AssistantViewHolder).bind(item)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Short): ItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return AssistantViewHolder(
            AssistantItemBinding.inflate(layoutInflater, parent, false),
            onItemClickListener,
        )
    }

    private class AssistantDiffCallback: ItemDiffCallback<AssistantItem>() {
        override fun areItemsTheSame(oldItem: AssistantItem, newItem: AssistantItem): Boolean {
            // Identity is the assistant id, so toggling selection moves no rows and only updates
            // the affected ones.
            return oldItem.assistant.id == newItem.assistant.id
        }

        override fun areContentsTheSame(
            oldItem: AssistantItem,
            newItem: AssistantItem
        ): Boolean {
            // Full equality of the item, including isSelected, decides whether a row is rebound.
            return oldItem == newItem
        }
    }
}
