/*
 * Marks all stored user events read via the source's DAO; set source before invoking.
 */
package com.bravebex.evry.interactions.social.events

internal class MarkAllUserEventsAsReadAction : () -> Unit {
    internal lateinit var source: UserEventLocalDataSource
    override operator fun invoke() {
        source.dao.updateAllRead(true)
    }

}
