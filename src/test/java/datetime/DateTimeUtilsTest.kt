/*
 * Checks that getShortTime reads its argument as elapsed milliseconds and labels it by the largest
 * whole unit.
 */
package datetime

import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DateTimeUtilsTest {
    private val context: Application = RuntimeEnvironment.getApplication()

    @Test
    fun shortTimeUsesTheLargestWholeUnit() {
        // 90,000 ms is 1.5 minutes, and the half minute is dropped.
        assertEquals("1 min ago", DateTimeUtils.getShortTime(90_000L, context))
        // 13 days plus 7 days is 20 days, which holds 2 whole weeks.
        assertEquals("2 w ago", DateTimeUtils.getShortTime(13L * 86_400_000L + 604_800_000L, context))
    }
}
