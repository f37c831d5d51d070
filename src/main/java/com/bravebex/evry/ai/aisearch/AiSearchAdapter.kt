/*
 * Lists AI search rows in an infinite-scroll adapter and shows a no-suggestions layout when there
 * are none. Assigning items diffs the old list against the new one, using the header and footer
 * counts, and applies only the changes. Each row's view type is its item type id, but every type
 * is inflated into the same holder. That holder gets the three click callbacks passed to the
 * constructor. getSectionHeader and isSectionStart let a caller draw a titled divider wherever
 * consecutive items change type.
 */
package com.bravebex.evry.ai.aisearch

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.SearchItemBinding
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.base.recyclerview.InfScrollRecyclerViewAdapter
import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.presentation.search2.BaseSearchItem
import com.bravebex.evry.presentation.search2.SearchItemType
import com.bravebex.infrastructure.FdLog

class AiSearchAdapter(
    private val onItemClickListener: (BaseSearchItem) -> Unit,
    private val onSearchInNewThreadListener: (BaseSearchItem) -> Unit,
    private val onDeleteClickListener: (BaseSearchItem) -> Unit
) : InfScrollRecyclerViewAdapter<BaseSearchItem>(
    emptyLayoutId = LayoutIds.layout_no_suggestions
) {

    /**
     * A single callback instance is reused for every diff.
     */
    private val diffCallback = DiffCallback()

    public override var items: List<BaseSearchItem>
        get() = super.items
        set(value) {
            // super.items must be read before setItemsWithDiff replaces it; diffing afterwards
            // would compare the new list with itself.
            val diffResult = diffCallback.calculateDiff(
                super.items, value, getHeaderCount(), getFooterCount()
            )
            setItemsWithDiff(value, diffResult)
        }

    /**
     * The short type id becomes the row's view type, although createItemViewHolder ignores it.
     */
    override fun getDataViewType(position: Int): Short {
        return items[position].type.id
    }

    /**
     * Query2 and Suggestion2 map to the suggestions header, and History or any other type maps to
     * the history header. A position at or past the end yields an empty string. A negative
     * position such as -1 throws on indexing, and that exception is logged and passed as null to
     * toStringOrEmpty.
     */
    fun getSectionHeader(context: Context, position: Int): String {
        return try {
            if (items.isNotEmpty() && position < items.size) {
                when (items[position].type) {
                    SearchItemType.Query2 ->
                        context.getString(StringResourceIds.flat_search_suggestions_header)
                    SearchItemType.History ->
                        context.getString(StringResourceIds.flat_search_history_header)
                    SearchItemType.Suggestion2 ->
                        context.getString(StringResourceIds.flat_search_suggestions_header)
                    else -> context.getString(StringResourceIds.flat_search_history_header)
                }
            } else {
                ""
            }
        } catch (e: Exception) {
            FdLog.logThrowable(TAG, e)
            null
        }.toStringOrEmpty()
    }

    /**
     * Position 0 returns true before any range check, even on an empty list. For example, types
     * [History, History, Query2] give true at 0, false at 1 and true at 2.
     */
    fun isSectionStart(position: Int): Boolean {
        if (position == 0) {
            return true
        }
        if (position == -1 || position >= items.size) {
            return false
        }
        val prevType = items[position - 1].type
        val currentType = items[position].type
        return prevType != currentType
    }

    /**
     * Holders of any other class are skipped without binding.
     */
    override fun bindItem(holder: HeaderFooterAdapter.ItemViewHolder, position: Int) {
        (holder as? AiSearchViewHolder)?.bind(
            item = items[position],
            onItemClickListener = onItemClickListener,
            onSearchInNewThreadListener = onSearchInNewThreadListener,
            onDeleteClickListener = onDeleteClickListener
        )
    }

    /**
     * The row is inflated with attachToRoot false because the RecyclerView attaches it itself.
     */
    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Short
    ): HeaderFooterAdapter.ItemViewHolder {
        return AiSearchViewHolder(
            SearchItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    companion object {
        private const val TAG = "AiSearchAdapter"
    }

    /**
     * Content equality falls back to equals on the items; the identity check is left to
     * ItemDiffCallback.
     */
    class DiffCallback : ItemDiffCallback<BaseSearchItem>() {
        override fun areContentsTheSame(oldItem: BaseSearchItem, newItem: BaseSearchItem): Boolean =
            oldItem == newItem
    }

}
