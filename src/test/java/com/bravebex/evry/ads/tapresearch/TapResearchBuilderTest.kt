/*
 * TapResearchBuilder is configured with an activity and a listener that records each callback as
 * it comes. The assertion follows configure with no looper idling, so the unavailable callback
 * must arrive by then.
 */
package com.bravebex.evry.ads.tapresearch

import android.app.Activity
import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tapresearch.TabResearchSurveyListener

/**
 * A plain Application replaces the app's own application class for this run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TapResearchBuilderTest {

    @Test
    fun placementWithoutSurveyWallIsReportedUnavailable() {
        val events = ArrayList<String>()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        TapResearchBuilder.configure(activity, "user-1", object : TabResearchSurveyListener {
            override fun onRewardEarned() { events.add("reward") }
            override fun onSurveyWallOpened() { events.add("opened") }
            override fun onSurveyWallUnavailable() { events.add("unavailable") }
        })

        // Comparing against the whole list checks both that exactly one unavailable event came and
        // that no reward or opened event came.
        assertEquals(listOf("unavailable"), events)
    }
}
