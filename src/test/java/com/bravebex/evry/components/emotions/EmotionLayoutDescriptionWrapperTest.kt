/*
 * Checks that EmotionLayoutDescriptionWrapper toggles one reaction at a time, reports the
 * positions that changed, and fills each description's texts from the count and text providers.
 */
package com.bravebex.evry.components.emotions

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EmotionLayoutDescriptionWrapperTest {

    @Test
    fun toggledReactionIsActiveAndCountsAndNamesFillTheTexts() {
        val wrapper = EmotionLayoutDescriptionWrapper()
        val tags = EmotionDescription.getEmotionTagNames(false, false)
        // Counts are index times 2, so position 2 shows "4".
        wrapper.setCountProvider { index -> index * 2 }
        wrapper.setTextProvider { index -> tags[index] }
        val picked = mutableListOf<String?>()

        // The callback receives the chosen tag, or null for the reaction being cleared, so picked
        // reads tags[1], null, tags[2].
        assertEquals(listOf(1), wrapper.toggleSelection(1) { picked += it })
        // A second reaction replaces the first: both positions change.
        assertEquals(listOf(1, 2), wrapper.toggleSelection(2) { picked += it })

        assertEquals(listOf(tags[1], null, tags[2]), picked)
        val second = wrapper.descriptions[2]
        assertEquals(true, second.isActive)
        assertEquals("4", second.footerText)
        assertEquals(tags[2], second.headerText)
        assertEquals(tags[2], second.emojiTag)
    }
}
