/*
 * Increments the stored web-feed watched count by one, as a read of the current value followed by
 * a write.
 */
package com.bravebex.evry.interactions.settings

import com.bravebex.evry.extensions.setIntProperty
import kotlin.jvm.functions.Function0

internal class UpdateWebFeedWatchedCountAction(
    private val dataSource: BaseSettingsLocalDataSource
) : Function0<Unit> {

    override fun invoke() {
        // A missing key reads as 0, so the first call stores 1 and the next call stores 2.
        val count = dataSource.preferences.get().getInt("KEY_WEB_FEED_WATCHED_COUNT", 0)
        dataSource.preferences.get().setIntProperty("KEY_WEB_FEED_WATCHED_COUNT", count + 1)
    }
}
