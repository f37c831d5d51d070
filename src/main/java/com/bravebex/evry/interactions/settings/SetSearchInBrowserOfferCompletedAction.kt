/*
 * Marks the search-in-browser offer as completed by writing true to its key. This action has no
 * input that could set the flag back to false.
 */
package com.bravebex.evry.interactions.settings

import com.bravebex.evry.extensions.setBooleanProperty
import kotlin.jvm.functions.Function0

internal class SetSearchInBrowserOfferCompletedAction(
    private val dataSource: BaseSettingsLocalDataSource
) : Function0<Unit> {

    override fun invoke() {
        dataSource.preferences.get().setBooleanProperty(
            "KEY_IS_SEARCH_IN_BROWSER_OFFER_COMPLETED",
            true
        )
    }
}
