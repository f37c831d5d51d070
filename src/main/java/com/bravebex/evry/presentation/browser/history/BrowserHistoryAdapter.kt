/*
 * Paged RecyclerView adapter that shows browser history entries as rows and answers day-grouping
 * questions for a section header decoration. Rows are matched by id and compared by equality when
 * lists change. Each row shows the URL's host, or the raw URL if it will not parse, along with the
 * title and an icon loaded by Picasso or a default drawable. Clicks on a row and on its delete
 * icon reach the two constructor callbacks, which onCreateViewHolder hands to each holder.
 * getDateDescription and isNewDayItem read updatedAt from the current list so the caller can group
 * rows by calendar day.
 */
package com.bravebex.evry.presentation.browser.history

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.BrowserHistoryItemBinding
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.model.local.entity.BrowserHistory
import com.squareup.picasso.Picasso
import datetime.DateTimeUtils
import java.net.MalformedURLException
import java.net.URL
import java.util.Calendar
import java.util.Date

class BrowserHistoryAdapter(
    private val onItemClickListener: (BrowserHistory) -> Unit,
    private val onDeleteClickListener: (BrowserHistory) -> Unit
) :
    PagedListAdapter<BrowserHistory, BrowserHistoryAdapter.BrowserHistoryViewHolder>(
        BrowserHistoryDiffCallback()
    ) {

    /**
     * Builds the label from the item's updatedAt through DateTimeUtils. An item that has not
     * loaded yet (null) falls back to epoch 0, and NO_POSITION yields an empty string.
     */
    fun getDateDescription(context: Context, position: Int): String {
        return if (position != RecyclerView.NO_POSITION) {
            DateTimeUtils.getDateDescription(context, Date(getItem(position)?.updatedAt ?: 0L))
        } else {
            ""
        }
    }

    /**
     * Compares the local calendar day of this item with the one above it. For example, items at
     * 23:50 and at 00:10 the next day differ in DAY_OF_YEAR, so this returns true. YEAR is also
     * checked, so the same day-of-year in two different years still starts a new section.
     */
    fun isNewDayItem(position: Int): Boolean {
        val itemCalendar = Calendar.getInstance()
        val previousItemCalendar = Calendar.getInstance()
        return when (position) {
            // The first item always starts a section.
            0 -> true
            else -> {
                // For NO_POSITION both calendars keep the current time, so the comparison below
                // returns false.
                if (position != RecyclerView.NO_POSITION) {
                    itemCalendar.timeInMillis = currentList?.get(position)?.updatedAt ?: 0
                    previousItemCalendar.timeInMillis = currentList?.get(position - 1)?.updatedAt ?: 0
                }
                itemCalendar.get(Calendar.DAY_OF_YEAR) != previousItemCalendar.get(Calendar.DAY_OF_YEAR) ||
                        itemCalendar.get(Calendar.YEAR) != previousItemCalendar.get(Calendar.YEAR)
            }
        }
    }

    override fun onBindViewHolder(holder: BrowserHistoryViewHolder, position: Int) {
        // getItem is null for placeholders that have not loaded, and such rows are left unbound.
        getItem(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrowserHistoryViewHolder {
        val binding = BrowserHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return BrowserHistoryViewHolder(binding, onItemClickListener, onDeleteClickListener)
    }

    class BrowserHistoryDiffCallback : DiffUtil.ItemCallback<BrowserHistory>() {

        override fun areItemsTheSame(
            oldItem: BrowserHistory,
            newItem: BrowserHistory
        ): Boolean {
            return oldItem.id == newItem.id
        }

        /**
         * The lint suppression silences the warning about == in a DiffUtil callback. Whether
         * changed rows are detected depends on BrowserHistory's equals.
         */
        @SuppressLint("DiffUtilEquals")
        override fun areContentsTheSame(
            oldItem: BrowserHistory,
            newItem: BrowserHistory
        ): Boolean {
            return oldItem == newItem
        }
    }

    class BrowserHistoryViewHolder(
        private val binding: BrowserHistoryItemBinding,
        private val onItemClickListener: (BrowserHistory) -> Unit,
        private val onDeleteClickListener: (BrowserHistory) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Listeners are set again on every bind because holders are recycled. Each lambda captures
         * the entry being bound, so a click reports the row currently shown.
         */
        fun bind(browserHistory: BrowserHistory) {
            itemView.setOnClickListener {
                onItemClickListener.invoke(browserHistory)
            }
            binding.deleteImageView.setOnClickListener {
                onDeleteClickListener.invoke(browserHistory)
            }
            binding.urlTextView.text = try { URL(browserHistory.url).host } catch (e: MalformedURLException) { browserHistory.url }
            binding.titleTextView.text = browserHistory.title

            if (browserHistory.icon.isEmpty()) {
                binding.fileIconImageView
                    .setImageResource(DrawableResources.ic_browser)
            } else {
                // Both the placeholder and the error image are the default browser icon, so a
                // failed download looks the same as an entry with no icon.
                Picasso.get()
                    .load(browserHistory.icon)
                    .placeholder(DrawableResources.ic_browser)
                    .error(DrawableResources.ic_browser)
                    .fit()
                    .centerCrop()
                    .into(binding.fileIconImageView);
            }
        }
    }
}
