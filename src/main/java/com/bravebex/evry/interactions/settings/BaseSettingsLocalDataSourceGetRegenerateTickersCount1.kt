/*
 * Reads the tickers regeneration counter from shared preferences, passing 0 as the default.
 */
package com.bravebex.evry.interactions.settings

import com.bravebex.evry.extensions.getIntProperty

internal class BaseSettingsLocalDataSourceGetRegenerateTickersCount1(
    val source: BaseSettingsLocalDataSource
) : () -> Int {

    override fun invoke(): Int =
        source.sharedPreferences.get().getIntProperty("KEY_REGENERATE_TICKERS_COUNT", 0)
}
