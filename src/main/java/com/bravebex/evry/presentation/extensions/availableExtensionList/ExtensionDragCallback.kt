/*
 * Drives vertical drag-to-reorder for AvailableExtensionsAdapter through ItemTouchHelper. Swiping
 * and long-press drag are turned off, so a drag begins only when code starts one explicitly.
 * Header and footer rows can neither be picked up nor be dropped onto. While a row is held the
 * adapter raises it, each accepted move is reported to the adapter as a swap, and the elevation is
 * removed again in clearView.
 */
package com.bravebex.evry.presentation.extensions.availableExtensionList

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class ExtensionDragCallback(private val adapter: AvailableExtensionsAdapter) :
    ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        adapter.resetItemElevation(viewHolder)
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ) = if (adapter.isDataPosition(viewHolder.absoluteAdapterPosition)) {
        makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
    } else {
        0
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val positionFrom = viewHolder.absoluteAdapterPosition
        val positionTo = target.absoluteAdapterPosition
        // Header and footer rows never take part in a move
        return !adapter.isHeaderPosition(positionFrom)
                && !adapter.isHeaderPosition(positionTo)
                && !adapter.isFooterPosition(positionFrom)
                && !adapter.isFooterPosition(positionTo)
    }

    override fun onMoved(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        fromPos: Int,
        target: RecyclerView.ViewHolder,
        toPos: Int,
        x: Int,
        y: Int
    ) = adapter.onItemSwapped(viewHolder.absoluteAdapterPosition, target.absoluteAdapterPosition)

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && viewHolder != null) {
            adapter.liftItemElevation(viewHolder)
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun isLongPressDragEnabled(): Boolean = false

    /**
     * The dragged row must cross half of the target row before a move is reported.
     */
    override fun getMoveThreshold(viewHolder: RecyclerView.ViewHolder): Float = 0.5f
}
