/*
 * Receives header collapse/expand, top-edge, first-item-moved and list-end scroll events.
 */
package com.bravebex.evry.components.base

interface ScrollEventListener {
    fun onHeaderCollapsed()
    fun onHeaderExpanded()
    fun onScrollEdgeChanged(isReached: Boolean)
    fun onFirstItemMoved()
    fun onReachedEnd()
}
