/*
 * Pairs an RssItem with its selection state for display. Equality and hash cover both fields, so
 * the same item in two different states compares as unequal.
 */
package com.bravebex.evry.presentation.sources.create

import app.rss.RssItem

class WrappedRssItem(
    val item: RssItem,
    val state: ItemState,
) {
    sealed class ItemState {
        object UnselectedState : ItemState()
        object SelectedState : ItemState()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WrappedRssItem) return false

        if (item != other.item) return false
        if (state != other.state) return false

        return true
    }

    override fun hashCode(): Int {
        var result = item.hashCode()
        // Uses the usual 31-multiplier combination, which keeps the hash consistent with equals.
        result = 31 * result + state.hashCode()
        return result
    }

    override fun toString(): String {
        return "WrappedRssItem(item=$item, state=$state)"
    }

}
