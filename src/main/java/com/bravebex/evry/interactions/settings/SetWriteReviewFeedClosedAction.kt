/*
 * Writes the closed flag given at construction to KEY_WRITE_REVIEW_FEED_CLOSED, replacing any
 * previous value under that key.
 */
package com.bravebex.evry.interactions.settings

import com.bravebex.evry.extensions.setBooleanProperty
import kotlin.jvm.functions.Function0

internal class SetWriteReviewFeedClosedAction(
    private val dataSource: BaseSettingsLocalDataSource,
    private val closed: Boolean
) : Function0<Unit> {

    override fun invoke() {
        dataSource.preferences.get().setBooleanProperty(
            "KEY_WRITE_REVIEW_FEED_CLOSED",
            closed
        )
    }
}
