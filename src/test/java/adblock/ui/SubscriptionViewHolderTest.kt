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

    @Test
    fun rowShowsTheListTitleAndOnlyItsCloseButtonRemovesIt() {
        val context = RuntimeEnvironment.getApplication()
        val binding = AdblockSelectedSubscriptionItemBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false)
        val list = Subscription("https://lists.example.com/easylist.txt", "EasyList", null)
        val removed = mutableListOf<Subscription>()

        SubscriptionViewHolder(binding).bind(list) { removed += it }
        binding.root.performClick()
        assertEquals(emptyList<Subscription>(), removed)
        binding.closeButton.performClick()

        assertEquals("EasyList", binding.subscriptionTextView.text.toString())
        assertEquals(listOf(list), removed)
    }
}
