/*
 * Checks, under Robolectric, how DomainListAdapter's footer follows its items and total. An empty
 * list gives one row, the empty footer. A partial list gets a footer after its rows, and a full
 * list has none.
 */
package adblock.ui

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DomainListAdapterTest {

    @Test
    fun emptyAndMoreFootersFollowTheItems() {
        val adapter = DomainListAdapter({})

        // With no items, the only row is the empty footer, and emptyState reports it.
        adapter.items = emptyList()
        assertTrue(adapter.emptyState)
        assertEquals(1, adapter.itemCount)

        // Two of five loaded: the rows, then the "more" footer in place of the empty one.
        adapter.setTotalItems(5)
        adapter.items = listOf("a.com", "b.com")
        assertEquals(listOf("a.com", "b.com"), adapter.items)
        assertEquals(3, adapter.itemCount)
        assertTrue(adapter.isFooterPosition(2))

        // All five of the five-item total loaded: the footer goes away, so the row count equals
        // the item count.
        adapter.items = listOf("a.com", "b.com", "c.com", "d.com", "e.com")
        assertEquals(0, adapter.getFooterCount())
        assertEquals(5, adapter.itemCount)
    }
}
