/*
 * Shows search rows of BaseSearchItem, all through one SearchItemViewHolder, and groups them into
 * sections by item type. Setting items diffs the old list against the new one, taking header and
 * footer counts into account, and then setItemsWithDiff applies both. The constructor's click and
 * delete callbacks reach the holder on each bind. getSectionHeader and isSectionStart read the
 * same list by position.
 */
package com.bravebex.evry.presentation.search2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.SearchItemBinding
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.base.recyclerview.InfScrollRecyclerViewAdapter
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.infrastructure.FdLog

class SearchAdapter(
    private val onItemClickListener: (BaseSearchItem) -> Unit,
    private val onDeleteClickListener: (BaseSearchItem) -> Unit,
) : InfScrollRecyclerViewAdapter<BaseSearchItem>(
    emptyLayoutId = LayoutIds.layout_no_suggestions
) {
    private val itemDiffCallback = SearchItemDiffCallback()

    /**
     * The ids 1 to 3 become view types, yet createItemViewHolder builds the same holder for each
     * of them.
     */
    override fun getDataViewType(position: Int): Short {
        return items[position].type.id
    }

    // New items are dispatched through a diff against the current ones.
    override var items: List<BaseSearchItem>
        get() = super.items
        set(value) {
            // super.items is read before setItemsWithDiff replaces it, so the diff compares the
            // outgoing list with value.
            itemDiffCallback
                .calculateDiff(
                    oldItems = super.items,
                    newItems = value,
                    footerCount = getFooterCount(),
                    headerCount = getHeaderCount()
                )
                .also { setItemsWithDiff(value, it) }
        }

    override fun bindItem(holder: HeaderFooterAdapter.ItemViewHolder, position: Int) {
        if (holder is SearchItemViewHolder) {
            holder.bind(
                item = items[position],
                onItemClickListener = onItemClickListener,
                onDeleteClickListener = onDeleteClickListener
            )
        }
    }

    override fun createItemViewHolder(
        parent: ViewGroup,
        viewType: Short
    ): HeaderFooterAdapter.ItemViewHolder {
        val binding = SearchItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return SearchItemViewHolder(binding)
    }

    fun getSectionHeader(context: Context, position: Int): String
    = try {
        // Positions outside the list give an empty title. Query2 and Suggestion2 share the
        // suggestions header, while History and any other type fall to the history header.
        if (items.isNotEmpty() && position < items.size) {
            when (items[position].type) {
                SearchItemType.Query2,
                SearchItemType.Suggestion2 -> {
                    context.getString(StringResourceIds.flat_search_suggestions_header)
                }

                else -> {
                    context.getString(StringResourceIds.flat_search_history_header)
                }
            }
        } else {
            ""
        }
    } catch (e: Exception) {
        // Any exception is logged and becomes null, which toStringOrEmpty then converts.
        FdLog.logThrowable("SearchAdapter", e)
        null
    }.toStringOrEmpty()

    // A section starts where the item type differs from the previous item's.
    fun isSectionStart(position: Int): Boolean {
        // With types [History, History, Suggestion2], positions 0 and 2 are true and 1 is false.
        // Position 0 is true even for an empty list, while -1 or size give false.
        return position == 0 || position != -1 && position < items.size &&
                items[position - 1].type != items[position].type
    }

    class SearchItemDiffCallback : com.bravebex.base.recyclerview.ItemDiffCallback<BaseSearchItem>() {
        override fun areContentsTheSame(oldItem: BaseSearchItem, newItem: BaseSearchItem): Boolean {
            return oldItem == newItem
        }
    }

    companion object
}
