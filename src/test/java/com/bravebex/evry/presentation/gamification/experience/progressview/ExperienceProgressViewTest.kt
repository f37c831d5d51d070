/*
 * Checks, under Robolectric with the plain Application, that ExperienceProgressView shows the
 * current and the next level, and that an animated progress ends at its target value with the
 * given maximum and then runs its end callback.
 */
package com.bravebex.evry.presentation.gamification.experience.progressview

import android.app.Application
import android.os.Looper
import android.view.ContextThemeWrapper
import com.bravebex.evry.ThemeIds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExperienceProgressViewTest {

    @Test
    fun levelAndAnimatedProgressReachTheBar() {
        // The view is built through a ContextThemeWrapper with ThemeIds.FlatTheme so that theme
        // attributes its layout reads can resolve. The null means no XML attributes are passed.
        val view = ExperienceProgressView(ContextThemeWrapper(RuntimeEnvironment.getApplication(), ThemeIds.FlatTheme), null)
        view.setLevel(3)
        // Level 3 fills the "from" field with "3" and the "to" field with the next level, "4".
        assertEquals("3", view.levelFromTextView.text.toString())
        assertEquals("4", view.levelToTextView.text.toString())

        var ended = false
        view.animateProgress(40, 100, 1000L) { ended = true }
        // The animation advances only as the main looper is idled. Two seconds carry it past its
        // 1000 ms end, so the final value is set and the callback fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        assertEquals(40, view.progress)
        assertEquals(100, view.experienceProgressBarView.max)
        assertTrue(ended)
    }
}
