/*
 * Shows chat threads in a paged list and answers the date-section questions that the fragment's
 * section decoration asks. Replacing the list computes a diff that accounts for header and footer
 * rows, so only changed rows are notified. Each row is bound by AiSearchHistoryViewHolder with the
 * two click callbacks given at construction.
 */
package com.bravebex.evry.ai.aisearch.history

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SearchItemBinding
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.base.recyclerview.InfScrollRecyclerViewAdapter
import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.ai.magicchat.model.data.MagicChatThread
import datetime.DateTimeUtils
import java.util.Calendar

internal class AiSearchHistoryAdapter(
    private val onItemClickListener: (MagicChatThread) -> Unit,
    private val onDeleteClickListener: (MagicChatThread) -> Unit,
) : InfScrollRecyclerViewAdapter<MagicChatThread>(
    emptyLayoutId = LayoutIds.layout_no_suggestions,
) {
    private val diffCallback = DiffCallback()

    /**
     * The label is empty for NO_POSITION or for any position at or past items.count(), so lookups
     * out of range never throw.
     */
    fun getItemDateDescription(context: Context, position: Int): String =
        if (position != RecyclerView.NO_POSITION && items.count() > position) {
            DateTimeUtils.getDateDescription(context, items[position].created)
        } else {
            ""
        }

    /**
     * A section starts where an item's calendar day differs from the previous item's day.
     */
    fun isSectionStart(position: Int): Boolean {
        val itemPositionCalendar: Calendar = Calendar.getInstance()
        val prevItemPositionCalendar: Calendar = Calendar.getInstance()

        // Position 0 always starts a section. NO_POSITION (-1) is not 0, so it goes on to the
        // range check.
        if (position != 0) {
            // When the position is out of range, both calendars stay at the current time and
            // compare equal, so the result is false.
            if (position != RecyclerView.NO_POSITION && items.count() > position) {
                itemPositionCalendar.timeInMillis = items[position].created.time
                prevItemPositionCalendar.timeInMillis = items[position - 1].created.time
            }

            // Both day-of-year and year are checked. Day 365 of one year and day 365 of the next
            // match on day but differ on year, so they still form separate sections.
            return itemPositionCalendar[Calendar.DAY_OF_YEAR] != prevItemPositionCalendar[Calendar.DAY_OF_YEAR] ||
                itemPositionCalendar[Calendar.YEAR] != prevItemPositionCalendar[Calendar.YEAR]
        }

        return true
    }

    override var items: List<MagicChatThread>
        get() = super.items
        set(value) {
            // The diff is taken against the list still held by super.items, before it is replaced.
            val diff = diffCallback.calculateDiff(
                oldItems = super.items,
                newItems = value,
                headerCount = getHeaderCount(),
                footerCount = getFooterCount(),
            )
            setItemsWithDiff(value, diff)
        }

    override fun bindItem(holder: HeaderFooterAdapter.ItemViewHolder, position: Int) {
        (holder as? AiSearchHistoryViewHolder)?.bind(
            item = items[position],
            onItemClickListener = onItemClickListener,
            onDeleteClickListener = onDeleteClickListener,
        )
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Short): HeaderFooterAdapter.ItemViewHolder =
        AiSearchHistoryViewHolder(
            binding = SearchItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
        )

    class DiffCallback : ItemDiffCallback<MagicChatThread>() {

        // Items match only when the whole objects are equal, so a thread with any changed field
        // counts as a different item.
        override fun areItemsTheSame(oldItem: MagicChatThread, newItem: MagicChatThread): Boolean =
            oldItem == newItem
    }
}
