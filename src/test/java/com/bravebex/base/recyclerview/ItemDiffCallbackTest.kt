/*
 * Checks that the generic item diff callback reports its updates in adapter positions shifted past
 * the header rows. Each update that a diff result dispatches is recorded as a short text event,
 * and the list of events is compared.
 */
package com.bravebex.base.recyclerview

import androidx.recyclerview.widget.ListUpdateCallback
import org.junit.Assert.assertEquals
import org.junit.Test

class ItemDiffCallbackTest {

    private data class Item(val id: Int, val text: String)

    private val callback = object : ItemDiffCallback<Item>() {
        override fun areItemsTheSame(oldItem: Item, newItem: Item) = oldItem.id == newItem.id
    }

    /**
     * Items match by id alone. In every case below only the header count shifts the reported
     * positions, while footers sit after the items.
     */
    private fun updates(old: List<Item>, new: List<Item>, headers: Int, footers: Int): List<String> {
        val events = mutableListOf<String>()
        callback.calculateDiff(old, new, headers, footers).dispatchUpdatesTo(object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) { events += "insert $position $count" }
            override fun onRemoved(position: Int, count: Int) { events += "remove $position $count" }
            override fun onMoved(fromPosition: Int, toPosition: Int) { events += "move $fromPosition $toPosition" }
            override fun onChanged(position: Int, count: Int, payload: Any?) { events += "change $position $count" }
        })
        return events
    }

    @Test
    fun positionsAreAdapterPositionsAfterTheHeaders() {
        val a = Item(1, "a"); val b = Item(2, "b"); val c = Item(3, "c")
        // Inserting c at list index 1 with two headers is reported at adapter position 3, that is
        // 1 + 2.
        assertEquals(listOf("insert 3 1"), updates(listOf(a, b), listOf(a, c, b), headers = 2, footers = 1))
        // Removing b from list index 1 with one header is reported at position 1 + 1 = 2.
        assertEquals(listOf("remove 2 1"), updates(listOf(a, b), listOf(a), headers = 1, footers = 2))
        // The same id 2 with new text is a change rather than a remove and insert, reported at
        // index 1 plus one header, which is position 2.
        assertEquals(listOf("change 2 1"), updates(listOf(a, b), listOf(a, b.copy(text = "B")), headers = 1, footers = 1))
    }

    @Test
    fun headersAndFootersAloneGiveNoUpdates() {
        // Empty lists give no events, whatever the header and footer counts.
        assertEquals(emptyList<String>(), updates(emptyList(), emptyList(), headers = 2, footers = 3))
        val a = Item(1, "a")
        assertEquals(listOf("insert 0 1"), updates(emptyList(), listOf(a), headers = 0, footers = 0))
    }
}
