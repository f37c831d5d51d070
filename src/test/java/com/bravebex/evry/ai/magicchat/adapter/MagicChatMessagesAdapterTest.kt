/*
 * Checks which change notifications MagicChatMessagesAdapter sends when its item list is replaced,
 * and that the header count returns to its value once loading has been turned on and off again.
 */
package com.bravebex.evry.ai.magicchat.adapter

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import com.bravebex.evry.ai.aisearch.model.MdMagicMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MagicChatMessagesAdapterTest {

    /** A streamed answer keeps its row and is updated in place; a load that ends takes its loading row away. */
    @Test
    fun aGrowingAnswerUpdatesItsRowAndAnEndedLoadDropsTheLoadingRow() {
        // Seven no-op callbacks, so only the adapter's list handling is exercised.
        val adapter = MagicChatMessagesAdapter({}, {}, {}, {}, {}, {}, {})
        val answer = MdMagicMessage("m1", "t1", "assistant", "Green tea", Date(1), "response", emptyList(), emptyList(), emptyList())
        // The items are set before the observer is registered, so the first insertion is not
        // recorded.
        adapter.items = listOf(answer)
        val updates = mutableListOf<String>()
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) { updates += "changed" }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { updates += "inserted" }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { updates += "removed" }
        })

        // Same id, longer message: a single change, with no removal or insertion.
        adapter.items = listOf(answer.copy(message = "Green tea holds caffeine."))
        assertEquals(listOf("changed"), updates)

        // The loading row counts as a header, so the count is read before loading is toggled.
        val headers = adapter.getHeaderCount()
        adapter.setLoading(true)
        adapter.setLoading(false)
        assertEquals(headers, adapter.getHeaderCount())
    }
}
