/*
 * Stores a first-visit time and flag for a single identifier. The identifier is appended to both
 * key prefixes, so identifier "home" writes KEY_FIRST_VISIT_TIME_home and KEY_IS_FIRST_VISIT_home.
 */
package com.bravebex.evry.interactions.settings

import com.bravebex.evry.extensions.setBooleanProperty
import com.bravebex.evry.extensions.setLongProperty
import kotlin.jvm.functions.Function0

internal class SetFirstVisitTimeAction(
    private val dataSource: BaseSettingsLocalDataSource,
    private val identifier: String,
    private val time: Long,
    private val firstVisit: Boolean
) : Function0<Unit> {

    override fun invoke() {
        dataSource.preferences.get().run {
            setLongProperty(
                "KEY_FIRST_VISIT_TIME_" + identifier,
                time
            )
            // The flag is written after the time, on the same preferences object that run obtained
            // with a single get().
            setBooleanProperty(
                "KEY_IS_FIRST_VISIT_" + identifier,
                firstVisit
            )
        }
    }
}
