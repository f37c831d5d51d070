/*
 * Shows paged AdblockStat rows and supplies sticky day headers for them. Paging data arrives
 * through submitData, and AdblockStatViewHolder binds each row. StickyHeaderDecoration calls
 * getHeaderId to group rows, then creates header holders through createViewHolder and fills them
 * through bindHeaderViewHolder.
 */
package com.bravebex.evry.presentation.adblock.stats

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AdblockStatItemBinding
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.ViewIds
import com.bravebex.evry.interactions.adblock.AdblockStat
import com.bravebex.evry.presentation.base.StickyHeaderDecoration
import datetime.DateTimeUtils
import java.util.Date

class AdblockStatsAdapter : PagingDataAdapter<AdblockStat, AdblockStatViewHolder>(AdblockStatDiffCallback()),
    StickyHeaderDecoration.HeaderAdapter<RecyclerView.ViewHolder> {

    /**
     * Returns an empty string when the position is NO_POSITION, past the end, or holds an item
     * with no date, so the header shows nothing.
     */
    private fun getHeaderDateText(context: Context, position: Int): String {
        val date = if (position == RecyclerView.NO_POSITION || position >= itemCount) {
            null
        } else {
            getItem(position)?.date?.time
        }

        return date?.let {
            DateTimeUtils.getDateDescription(context, Date(it))
        } ?: ""
    }

    /**
     * Rows whose timestamps give the same getStartDayInMills value share one header id and so one
     * header; a missing item falls back to NO_POSITION, which is -1.
     */
    override fun getHeaderId(position: Int): Long {
        return getItem(position)?.date?.time?.let {
            DateTimeUtils.getStartDayInMills(it)
        } ?: RecyclerView.NO_POSITION.toLong()
    }

    override fun bindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The header layout must contain headerTextView, or the non-null assertion throws.
        val textView = holder.itemView.findViewById<TextView>(ViewIds.headerTextView)!!
        val context = textView.context

        textView.text = getHeaderDateText(context, position)
    }

    override fun createViewHolder(parent: ViewGroup): StickyHeaderViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.layout_default_sticky_header_item, parent, false)
        return StickyHeaderViewHolder(v)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdblockStatViewHolder {
        return AdblockStatViewHolder(
            AdblockStatItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    override fun onBindViewHolder(holder: AdblockStatViewHolder, position: Int) {
        // A null item is a paging placeholder, so binding is skipped.
        val item = getItem(position) ?: return

        holder.bind(
            item
        )
    }
}
