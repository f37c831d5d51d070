/*
 * Reads the last shown offer id from shared preferences, passing an empty string as the default.
 */
package com.bravebex.evry.interactions.settings

import com.bravebex.evry.extensions.getStringProperty

internal class BaseSettingsLocalDataSourceGetLastShownOfferId1(
    val source: BaseSettingsLocalDataSource
) : () -> String {

    override fun invoke(): String =
        source.sharedPreferences.get().getStringProperty("KEY_LAST_SHOWN_OFFER_ID", "")
}
