/*
 * Drag-and-drop callback for an ItemTouchHelper that lets the user reorder list rows vertically,
 * with no swiping. Header and footer rows can neither be dragged nor be dropped onto. Each
 * accepted move is passed to the adapter's onItemMoved, and the adapter raises a row while it is
 * held and resets it when the gesture ends.
 */
package com.bravebex.evry.presentation.widgets.list

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.ItemTouchHelper.DOWN
import androidx.recyclerview.widget.ItemTouchHelper.UP
import androidx.recyclerview.widget.RecyclerView

class ItemTouchCallback(private val adapter: WidgetListAdapter) :
    ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0) {

    companion object {
        private const val DRAG_THRESHOLD = 0.5f
    }

    /**
     * A held row must travel past half of a neighbouring row's size before a move is reported.
     */
    override fun getMoveThreshold(viewHolder: RecyclerView.ViewHolder) = DRAG_THRESHOLD

    override fun isItemViewSwipeEnabled() = false

    /**
     * With long-press dragging off, a drag begins only when the owning ItemTouchHelper's startDrag
     * is called for a row.
     */
    override fun isLongPressDragEnabled() = false

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        adapter.resetElevation(viewHolder)
    }

    /**
     * Zero flags make header and footer rows undraggable.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) =
        if (adapter.isHeaderPosition(viewHolder.adapterPosition) || adapter.isFooterPosition(viewHolder.adapterPosition)) {
            0
        } else {
            makeMovementFlags(UP or DOWN, 0)
        }

    /**
     * Returning false for a header or footer source or target stops ItemTouchHelper from calling
     * onMoved.
     */
    override fun onMove(recyclerView: RecyclerView, source: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) =
        !adapter.isHeaderPosition(source.adapterPosition) && !adapter.isHeaderPosition(target.adapterPosition) &&
            !adapter.isFooterPosition(source.adapterPosition) && !adapter.isFooterPosition(target.adapterPosition)

    override fun onMoved(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        fromPos: Int,
        target: RecyclerView.ViewHolder,
        toPos: Int,
        x: Int,
        y: Int
    ) {
        adapter.onItemMoved(viewHolder.adapterPosition, target.adapterPosition)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

    /**
     * Elevation is applied on any non-idle state. The matching reset happens in clearView when the
     * interaction ends.
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            adapter.elevateItem(viewHolder)
        }
        super.onSelectedChanged(viewHolder, actionState)
    }
}
