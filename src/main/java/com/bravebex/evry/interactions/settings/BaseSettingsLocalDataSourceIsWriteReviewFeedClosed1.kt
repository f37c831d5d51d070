/*
 * Reads whether the write-review feed was closed, passing false as the default when unset.
 */
package com.bravebex.evry.interactions.settings

import com.bravebex.evry.extensions.getBooleanProperty

internal class BaseSettingsLocalDataSourceIsWriteReviewFeedClosed1(
    val source: BaseSettingsLocalDataSource
) : () -> Boolean {

    override fun invoke(): Boolean =
        source.sharedPreferences.get().getBooleanProperty("KEY_WRITE_REVIEW_FEED_CLOSED", false)
}
