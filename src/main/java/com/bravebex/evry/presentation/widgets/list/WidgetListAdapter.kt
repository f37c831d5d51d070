/*
 * Shows a list of FeedDeck widgets that the user can reorder by dragging, with header and footer
 * rows around the data items. Assigning items diffs the old list against the new one and
 * dispatches only the changes. While a row is dragged, elevateItem lifts it and resetElevation
 * lowers it again. onItemMoved reports the move through swapListener but does not reorder items,
 * so the rows change only when items is assigned again.
 */
package com.bravebex.evry.presentation.widgets.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bravebex.base.recyclerview.HeaderFooterAdapter
import com.bravebex.base.recyclerview.InfScrollRecyclerViewAdapter
import com.bravebex.base.recyclerview.ItemDiffCallback
import com.bravebex.evry.LayoutIds
import com.bravebex.evry.model.data.FeedDeck
import com.bravebex.evry.presentation.tabs.DpUtils
import app.ui.binding.EditDiveBinding

class WidgetListAdapter(
    private val removeListener: (String) -> Unit,
    private val enabledListener: (String, Boolean, Boolean) -> Unit,
    private val swapListener: (String, Int) -> Unit,
    private val dragListener: (RecyclerView.ViewHolder) -> Unit
) : InfScrollRecyclerViewAdapter<FeedDeck>(
    emptyLayoutId = LayoutIds.layout_flat_empty_item
) {
    private val diffCallback = WidgetDiffCallback()

    override var items: List<FeedDeck>
        get() = super.items
        set(value) {
            // The diff has to run before super.items is replaced, because it needs the old list.
            // The header and footer counts are passed in so the change positions line up with
            // adapter positions.
            val diffResult = diffCallback.calculateDiff(
                super.items,
                value,
                getHeaderCount(),
                getFooterCount()
            )
            // toList stores a separate copy, so later changes to the caller's list cannot go out
            // of sync with the diff.
            super.items = value.toList()
            // Updates are dispatched after the assignment, so rebinding rows reads the new list.
            diffResult.dispatchUpdatesTo(this)
        }


    override fun createItemViewHolder(parent: ViewGroup, viewType: Short): WidgetViewHolder {
        return WidgetViewHolder(
            EditDiveBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    fun resetElevation(viewHolder: RecyclerView.ViewHolder) {
        ViewCompat.setTranslationZ(viewHolder.itemView, 0f)
    }

    fun elevateItem(viewHolder: RecyclerView.ViewHolder?) {
        viewHolder?.let {
            // Raises the dragged row by 4dp so it draws above its neighbours.
            ViewCompat.setTranslationZ(
                it.itemView,
                DpUtils.dpToPx(it.itemView.context, 4).toFloat()
            )
        }
    }

    fun onItemMoved(firstPosition: Int, secondPosition: Int) {
        // Both positions are converted from adapter positions to indices into items before the
        // item is looked up.
        val dataSourcePosition = toDataPosition(firstPosition)
        val dataDestPosition = toDataPosition(secondPosition)
        val item = items[dataSourcePosition]

        // Only the moved item's id and its destination index leave the adapter; the listener's
        // owner must supply the reordered list.
        swapListener(item.id, dataDestPosition)
    }

    /**
     * Holders that are not WidgetViewHolder are left unbound.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun bindItem(holder: HeaderFooterAdapter.ItemViewHolder, realPosition: Int) {
        (holder as? WidgetViewHolder)?.bind(
            widget = items[realPosition],
            removeListener = removeListener,
            enabledListener = enabledListener,
            dragListener = dragListener
        )
    }

    companion object

    private class WidgetDiffCallback : ItemDiffCallback<FeedDeck>() {
        /**
         * Rows match by id, so an edited widget animates as a change rather than a remove plus an
         * insert.
         */
        override fun areItemsTheSame(oldItem: FeedDeck, newItem: FeedDeck): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: FeedDeck, newItem: FeedDeck): Boolean {
            return oldItem == newItem
        }
    }
}
