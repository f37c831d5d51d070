/*
 * Reads the offer raise time stored under a suffixed key, passing 0 as the default.
 */
package com.bravebex.evry.interactions.settings

import com.bravebex.evry.extensions.getLongProperty

internal class BaseSettingsLocalDataSourceGetOfferRaiseTime1(
    val source: BaseSettingsLocalDataSource,
    val keySuffix: String
) : () -> Long {

    override fun invoke(): Long =
        source.sharedPreferences.get().getLongProperty("KEY_OFFER_RAISE_TIME_$keySuffix", 0L)
}
