/*
 * Runs vertical drag-to-reorder for the social networks list through an ItemTouchHelper, and asks
 * SocialNetworksListAdapter about every list detail. Long press and swipe are both off, so a drag
 * starts only through an explicit startDrag call. Header and footer rows are neither dragged nor
 * used as drop targets. Each accepted move is reported to the adapter's onItemMoved, and the
 * dragged row is raised while selected and lowered again in clearView.
 */
package com.bravebex.evry.presentation.profile.socialnetworks.socialnetworkslist

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class SocialNetworksItemTouchCallback(
        private val adapter: SocialNetworksListAdapter
): ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.UP or ItemTouchHelper.DOWN,
        0
) {

    /**
     * With long press disabled, the row moves only after ItemTouchHelper.startDrag is called for
     * it.
     */
    override fun isLongPressDragEnabled() = false

    override fun isItemViewSwipeEnabled() = false

    /**
     * No swipe directions are given and swiping is disabled, so this is never needed.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        // Lowers the row raised in onSelectedChanged once the drop or cancel animation has
        // finished.
        adapter.resetItemElevation(viewHolder)
    }

    // Header and footer rows can't be dragged
    override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder
    ): Int {
        return if (adapter.isHeaderPosition(viewHolder.adapterPosition)
            || adapter.isFooterPosition(viewHolder.adapterPosition)
        ) {
            0
        } else {
            makeMovementFlags(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN,
                0
            )
        }
    }

    override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
    ): Boolean {
        // Refusing any move whose dragged row or target is a header or footer keeps data rows
        // between them; ItemTouchHelper calls onMoved only when this returns true.
        return !adapter.isHeaderPosition(viewHolder.adapterPosition)
                && !adapter.isHeaderPosition(target.adapterPosition)
                && !adapter.isFooterPosition(viewHolder.adapterPosition)
                && !adapter.isFooterPosition(target.adapterPosition)
    }

    override fun onMoved(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            fromPos: Int,
            target: RecyclerView.ViewHolder,
            toPos: Int,
            x: Int,
            y: Int
    ) {
        // Passes the holders' current adapter positions rather than fromPos and toPos, and the
        // adapter converts them to data positions.
        adapter.onItemMoved(viewHolder.adapterPosition, target.adapterPosition)
    }

    /**
     * The row must be dragged over half of a neighbour before a move is reported.
     */
    override fun getMoveThreshold(viewHolder: RecyclerView.ViewHolder) = 0.5f

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // The idle state comes with a null holder when the drag ends, and clearView handles the
        // lowering then.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            adapter.raiseItemElevation(viewHolder)
        }
        super.onSelectedChanged(viewHolder, actionState)
    }

    companion object {
    }
}
