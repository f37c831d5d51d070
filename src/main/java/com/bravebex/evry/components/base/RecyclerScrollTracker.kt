package com.bravebex.evry.components.base

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Tracks vertical scrolling of a RecyclerView and reports header collapse/expand,
 * top edge and end of list events to a [ScrollEventListener].
 *
 * Call `detach()` when the tracking is no longer needed.
 */
class RecyclerScrollTracker {

    private var recyclerView: RecyclerView? = null
    private var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * Sum of dy since the last collapse, expand or reset. It is positive when scrolled toward the
     * end.
     */
    private var scrollOffset: Int = 0
    /**
     * 0 is SCROLL_STATE_IDLE.
     */
    private var lastScrollState: Int = 0

    /**
     * Attaches the scroll tracker to the given RecyclerView.
     *
     * @param recyclerView the RecyclerView to observe
     * @param listener the listener to receive scroll event callbacks
     * @param headerThreshold minimum scroll offset to trigger collapse/expand
     * @param expandOffset top position of the first child above which the expanded state is triggered
     */
    fun attach(
        recyclerView: RecyclerView,
        listener: ScrollEventListener?,
        headerThreshold: Int,
        expandOffset: Int = 0
    ) {
        this.recyclerView = recyclerView

        val onScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // A drag always reports false first. If the state also changed, the check below
                // may report true straight after, e.g. when dragging starts at the top.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    listener?.onScrollEdgeChanged(false)
                }

                if (lastScrollState != newState) {
                    lastScrollState = newState
                    listener?.onScrollEdgeChanged(!recyclerView.canScrollVertically(-1))
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollOffset += dy

                // Any other layout manager yields no child, so offset is reset and no events fire.
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager?
                val firstVisibleItem = layoutManager?.getChildAt(0)

                if (firstVisibleItem != null) {
                    // One pixel of tolerance before counting the first child as moved.
                    if (firstVisibleItem.top < -1) {
                        listener?.onFirstItemMoved()
                    }

                    // At the bottom with a nonzero offset, only onReachedEnd fires, once per
                    // scroll callback, and the offset is kept.
                    if (recyclerView.canScrollVertically(1) || scrollOffset == 0) {
                        // With threshold 100, collapse needs over 100px accumulated and the first
                        // child above -100. Expand needs under -100 or the first child below
                        // expandOffset. Either resets the offset, so the next change needs a fresh
                        // threshold's worth.
                        if (scrollOffset > headerThreshold && firstVisibleItem.top < -headerThreshold) {
                            listener?.onHeaderCollapsed()
                            scrollOffset = 0
                        } else if (scrollOffset < -headerThreshold
                            || firstVisibleItem.top > expandOffset
                        ) {
                            listener?.onHeaderExpanded()
                            scrollOffset = 0
                        }
                    } else {
                        listener?.onReachedEnd()
                    }
                } else {
                    scrollOffset = 0
                }
            }
        }

        recyclerView.addOnScrollListener(onScrollListener)
        this.scrollListener = onScrollListener
    }

    /**
     * Detaches the scroll tracker from the RecyclerView.
     */
    fun detach() {
        // Calling this twice, or before attach, does nothing.
        scrollListener?.let { listener ->
            recyclerView?.removeOnScrollListener(listener)
        }
        scrollListener = null
        recyclerView = null
    }
}
