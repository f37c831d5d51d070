/*
 * Writes true to KEY_HAS_USER_SEARCH_RESULTS. This action can only set the flag and takes no
 * input.
 */
package com.bravebex.evry.interactions.settings

import com.bravebex.evry.extensions.setBooleanProperty
import kotlin.jvm.functions.Function0

internal class SetUserSearchResultsAction(
    private val dataSource: BaseSettingsLocalDataSource
) : Function0<Unit> {

    override fun invoke() {
        dataSource.preferences.get().setBooleanProperty(
            "KEY_HAS_USER_SEARCH_RESULTS",
            true
        )
    }
}
