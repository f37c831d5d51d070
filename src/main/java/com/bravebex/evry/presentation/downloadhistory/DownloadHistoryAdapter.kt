/*
 * Lists download states in an endless-scroll list and binds each row, either fully or with just a
 * progress payload. Assigning items diffs the current list against the new one and applies the
 * result; the date helpers let a caller group rows by the calendar day of each file's creation
 * time.
 */
package com.bravebex.evry.presentation.downloadhistory

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bravebex.base.recyclerview.HeaderFooterAdapter.ItemViewHolder
import com.bravebex.base.recyclerview.InfScrollRecyclerViewAdapter
import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.interactions.browser.download.DownloadingFileState
import com.bravebex.evry.model.local.entity.DownloadHistory
import com.bravebex.evry.presentation.downloadhistory.holders.DownloadHistoryViewHolder
import com.bravebex.evry.presentation.downloadhistory.holders.DownloadProgressViewHolder
import app.ui.binding.DownloadHistoryItemBinding
import datetime.DateTimeUtils
import java.util.Calendar
import java.util.Date

class DownloadHistoryAdapter(
        private val onActionListener: (DownloadHistoryAction, DownloadHistory) -> Unit
) : InfScrollRecyclerViewAdapter<DownloadingFileState>(
    LayoutIds.layout_dives_history_list_loading_item,
    LayoutIds.layout_empty_download_history
) {
    private val diffCallback: DownloadHistoryDiffCallback = DownloadHistoryDiffCallback()

    override var items: List<DownloadingFileState>
        get() = super.items
        set(value) {
        // Diffs against the list still in place, offsetting positions by the header and footer
        // counts.
        val result = diffCallback.calculateDiff(
                super.items,
                value,
                getHeaderCount(),
                getFooterCount(),
                false
        )
        // Stores a copy, so later edits to the caller's list cannot drift from the applied diff.
        setItemsWithDiff(value.toList(), result)
    }

    override fun createItemViewHolder(parent: ViewGroup, viewType: Short): DownloadHistoryViewHolder {
        val binding = DownloadHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DownloadProgressViewHolder(binding, onActionListener)
    }

    override fun bindItem(holder: ItemViewHolder, position: Int) {
        bindItemOrProgress(holder, position, null)
    }

    override fun bindItemWithPayloads(holder: ItemViewHolder, position: Int, payloads: MutableList<Any>) {
        bindItemOrProgress(holder, position, payloads)
    }

    private fun bindItemOrProgress(holder: ItemViewHolder, position: Int, payloads: List<Any?>?) {
        val item = items[position]
        // The progress holder, which every created row is, is tested first because it is also a
        // DownloadHistoryViewHolder; with the checks swapped, payloads would be ignored.
        if (holder is DownloadProgressViewHolder) {
            val changePayload = findChangePayload(payloads)
            if (changePayload != null) {
                holder.bindPayload(changePayload)
            } else {
                holder.bind(item)
            }
        } else if (holder is DownloadHistoryViewHolder) {
            holder.bind(item)
        }
    }

    private fun findChangePayload(payloads: List<Any?>?): DownloadHistoryChangePayload? {
        if (payloads == null) {
            return null
        }
        // Only the first payload counts; an empty list, or the Unit payload emitted for status
        // changes, yields null and forces a full bind.
        return payloads.getOrNull(0) as? DownloadHistoryChangePayload
    }

    fun getDateLabel(context: Context, position: Int): String {
        // Position -1 or an empty list yields an empty label; createdAt is read as epoch
        // milliseconds.
        return if (position == -1 || items.isEmpty()) {
            ""
        } else DateTimeUtils.getDateDescription(context, Date(items[position].file.createdAt))
    }

    /**
     * Position 0 always starts a group; otherwise day of year and year are compared with the
     * previous row. At -1 both calendars stay at the current time, so it returns false.
     */
    fun isNewDateGroup(position: Int): Boolean {
        val currAlertTagCalendar = Calendar.getInstance()
        val prevAlertTagCalendar = Calendar.getInstance()
        if (position != 0) {
            if (position != -1) {
                currAlertTagCalendar.setTimeInMillis(items[position].file.createdAt)
                prevAlertTagCalendar.setTimeInMillis(items[position - 1].file.createdAt)
            }
            val prevDay = prevAlertTagCalendar[Calendar.DAY_OF_YEAR]
            val currDay = currAlertTagCalendar[Calendar.DAY_OF_YEAR]
            return !((currDay == prevDay) && currAlertTagCalendar[Calendar.YEAR] == prevAlertTagCalendar[Calendar.YEAR])
        } else {
            // First date tag
            return true
        }
    }
}
