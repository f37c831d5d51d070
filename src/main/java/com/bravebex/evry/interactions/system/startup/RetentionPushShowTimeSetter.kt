/*
 * Stores the time captured at construction under the retention push show time key read by
 * RetentionPushShowTimeProvider; each invocation writes the same value.
 */
package com.bravebex.evry.interactions.system.startup

import com.bravebex.evry.extensions.setLongProperty
import com.bravebex.evry.interactions.system.startup.StartupActionsLocalDataSource.Companion.KEY_RETENTION_PUSH_SHOW_TIME

internal class RetentionPushShowTimeSetter(
    private val outer: StartupActionsLocalDataSource,
    private val time: Long
) : () -> Unit {
    override fun invoke() {
        outer.sharedPreferences.get().setLongProperty(KEY_RETENTION_PUSH_SHOW_TIME, time)
    }
}
