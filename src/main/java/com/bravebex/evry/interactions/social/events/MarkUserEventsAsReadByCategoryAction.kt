/*
 * Marks stored user events of one category read via the source's DAO; set both fields before
 * invoking.
 */
package com.bravebex.evry.interactions.social.events

internal class MarkUserEventsAsReadByCategoryAction : () -> Unit {
    internal lateinit var source: UserEventLocalDataSource
    internal lateinit var categoryName: String

    override operator fun invoke() {
        source.dao.updateReadByCategory(categoryName, true)
    }
}
