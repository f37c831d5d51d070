/*
 * Sets KEY_REGENERATE_TICKERS_COUNT to the count given at construction. It replaces the stored
 * value, so the caller supplies the new total.
 */
package com.bravebex.evry.interactions.settings

import com.bravebex.evry.extensions.setIntProperty
import kotlin.jvm.functions.Function0

internal class SetRegenerateTickersCountAction(
    private val dataSource: BaseSettingsLocalDataSource,
    private val count: Int
) : Function0<Unit> {

    override fun invoke() {
        dataSource.preferences.get().setIntProperty(
            "KEY_REGENERATE_TICKERS_COUNT",
            count
        )
    }
}
