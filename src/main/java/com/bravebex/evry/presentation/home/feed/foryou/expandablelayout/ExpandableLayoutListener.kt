/*
 * Callback contract for reporting a visibility change as one Boolean.
 */
package com.bravebex.evry.presentation.home.feed.foryou.expandablelayout

interface ExpandableLayoutListener {
    fun onVisibilityChanged(isVisible: Boolean)
}
