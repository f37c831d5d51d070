/*
 * Attaches a SnapHelper to a RecyclerView together with a scroll listener that reports snap
 * position changes, and finds the position of the currently snapped view.
 */
package com.bravebex.evry.presentation.middlemenu

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

fun RecyclerView.attachSnapHelper(snapHelper: SnapHelper, behavior: SnapOnScrollListener.Behavior, onSnapPositionChangeListener: SnapPositionListener) {
    snapHelper.attachToRecyclerView(this)
    val snapOnScrollListener = SnapOnScrollListener(snapHelper, behavior, onSnapPositionChangeListener)
    addOnScrollListener(snapOnScrollListener)
}

fun SnapHelper.findSnapPosition(recyclerView: RecyclerView): Int {
    // Yields RecyclerView.NO_POSITION when there is no layout manager or no view to snap to.
    val layoutManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
    val senView = findSnapView(layoutManager) ?: return RecyclerView.NO_POSITION
    return layoutManager.getPosition(senView)
}
