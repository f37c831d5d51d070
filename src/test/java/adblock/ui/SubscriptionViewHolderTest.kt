/*
 * Robolectric test that a bound subscription row shows the list title, and that only its close
 * button, not a tap on the row, sends the subscription to the removal callback.
 */
package adblock.ui

import android.app.Application
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.AdblockSelectedSubscriptionItemBinding
import org.adblockplus.libadblockplus.android.Subscription
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionViewHolderTest {
    /**
     * JUnit creates a fresh test instance for each test method, so every test gets a newly
     * inflated row and an empty removed list.
     */
    private val row = RuntimeEnvironment.getApplication().let {
        AdblockSelectedSubscriptionItemBinding.inflate(LayoutInflater.from(it), FrameLayout(it), false)
    }
    private val removed = mutableListOf<Subscription>()

    @Test
    fun rowShowsTheListTitleAndOnlyItsCloseButtonRemovesIt() {
        val list = Subscription("https://lists.example.com/easylist.txt", "EasyList", null)
        SubscriptionViewHolder(row).bind(list) { removed += it }

        // The row tap comes first and must leave the list empty, so a row-wide click handler would
        // fail here before the close button is tried.
        row.root.performClick()
        assertEquals(emptyList<Subscription>(), removed)
        row.closeButton.performClick()

        assertEquals("EasyList", row.subscriptionTextView.text.toString())
        assertEquals(listOf(list), removed)
    }
}
