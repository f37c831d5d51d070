/*
 * Robolectric test that binds a domain to a real inflated row, taps the row, and checks both the
 * shown text and that the removal callback got that domain.
 */
package adblock.ui

import android.app.Application
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.AdblockSelectedDomainItemBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DomainViewHolderTest {

    @Test
    fun rowShowsItsDomainAndReportsItOnTap() {
        val context = RuntimeEnvironment.getApplication()
        // Inflating against a FrameLayout parent without attaching gives the row layout params as
        // in a real list.
        val binding = AdblockSelectedDomainItemBinding.inflate(LayoutInflater.from(context), FrameLayout(context), false)
        val removed = mutableListOf<String>()

        DomainViewHolder(binding).bind("ads.example.com") { removed += it }
        // A tap anywhere on the row is expected to report the domain, not only a tap on a child
        // view.
        binding.root.performClick()

        assertEquals("ads.example.com", binding.domainTextView.text.toString())
        assertEquals(listOf("ads.example.com"), removed)
    }
}
