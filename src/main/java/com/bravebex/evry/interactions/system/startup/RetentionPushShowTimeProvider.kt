/*
 * Reads the retention push show time that RetentionPushShowTimeSetter writes, as a () -> Long with
 * 0L as the fallback when nothing is stored.
 */
package com.bravebex.evry.interactions.system.startup

import com.bravebex.evry.extensions.getLongProperty
import com.bravebex.evry.interactions.system.startup.StartupActionsLocalDataSource.Companion.KEY_RETENTION_PUSH_SHOW_TIME

internal class RetentionPushShowTimeProvider(
    private val outer: StartupActionsLocalDataSource
) : () -> Long {
    override fun invoke() = outer.sharedPreferences.get().getLongProperty(KEY_RETENTION_PUSH_SHOW_TIME, 0L)
}
