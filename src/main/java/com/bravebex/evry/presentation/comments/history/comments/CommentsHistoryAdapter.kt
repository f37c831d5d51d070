/*
 * An infinite-scroll list adapter for a user's comment history that also supplies sticky day
 * headers. New lists go through the items setter, which diffs them against the current list with
 * CommentsHistoryDiffCallback, counting header and footer rows, before handing them to
 * setItemsWithDiff. The header decoration asks getHeaderId for each position, and runs of items
 * with the same id share one header. It also calls createViewHolder and bindHeaderViewHolder to
 * build that header and fill in its date text.
 */
package com.bravebex.evry.presentation.comments.history.comments

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CommentsHistoryItemBinding
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.base.recyclerview.InfScrollRecyclerViewAdapter
import com.bravebex.evry.R
import com.bravebex.evry.model.local.entity.CommentsHistory
import com.bravebex.evry.presentation.base.StickyHeaderDecoration
import com.bravebex.evry.presentation.comments.history.holders.CommentsHistoryPlainViewHolder
import com.bravebex.evry.presentation.comments.history.holders.CommentsHistoryViewHolder
import datetime.DateTimeUtils
import java.util.Date

class CommentsHistoryAdapter(
        private val onCommentClickListener: (CommentsHistory) -> Unit,
        private val onReplyCountClickListener: (CommentsHistory) -> Unit,
        private val onPointsClickListener: (CommentsHistory) -> Unit
) : InfScrollRecyclerViewAdapter<CommentsHistory>(
        R.layout.layout_comments_history_list_loading_item,
        R.layout.layout_flat_empty_item
), StickyHeaderDecoration.HeaderAdapter<RecyclerView.ViewHolder> {

    /**
     * Shared by every items assignment, so each new list is compared with the one it replaces.
     */
    private val diffCallback = CommentsHistoryDiffCallback()
    /**
     * Passed to each item holder when it is created, so a change only affects holders made after
     * it.
     */
    private var isCompact: Boolean = false

    private fun getHeaderTitle(context: Context, position: Int): String {
        // Guards the -1 position and positions past the data, such as loading or footer rows, and
        // gives an empty title for them.
        return if (position != -1 && position < items.size) {
            DateTimeUtils.getDateDescription(context, Date(items[position].commentedTime))
        } else {
            ""
        }
    }


    override fun createItemViewHolder(
            parent: ViewGroup,
            viewType: Short
    ): CommentsHistoryViewHolder = CommentsHistoryViewHolder(
            CommentsHistoryItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
            ),
            onCommentClickListener,
            onReplyCountClickListener,
            onPointsClickListener,
            isCompact
    )

    /**
     * The getter reads the base list. The setter computes the diff from super.items, the old list,
     * to value before swapping them, so the old list must not be replaced first.
     */
    override var items: List<CommentsHistory>
        get() = super.items
        set(value) {
        setItemsWithDiff(value
                        .toMutableList(), diffCallback.calculateDiff(
                        super.items,
                        value,
                        getHeaderCount(),
                        getFooterCount()
                ))
    }

    /**
     * Builds the sticky header view from the default header layout. Its text is filled later by
     * bindHeaderViewHolder.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return CommentsHistoryPlainViewHolder(
                LayoutInflater
                        .from(parent.context)
                        .inflate(
                                R.layout.layout_default_sticky_header_item,
                                parent,
                                false
                        )
        )
    }

    override fun bindHeaderViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // requireViewById throws if the header layout has no headerTextView.
        val titleText = viewHolder.itemView.requireViewById<TextView>(R.id.headerTextView)
        titleText.text = getHeaderTitle(titleText.context, position)
    }

    /**
     * Items whose commentedTime gives the same getStartDayInMills value get the same id, so a
     * comment in the morning and one in the evening of the same day sit under one header.
     * Positions past the items return -1.
     */
    override fun getHeaderId(position: Int): Long {
        return if (position < items.size) {
            DateTimeUtils.getStartDayInMills(items[position].commentedTime)
        } else {
            -1
        }
    }

    /**
     * The cast relies on createItemViewHolder being the only factory for item rows in this
     * adapter.
     */
    override fun bindItem(
            holder: HeaderFooterAdapter.ItemViewHolder,
            position: Int
    ) {
        (holder as CommentsHistoryViewHolder).bind(items[position])
    }
}
