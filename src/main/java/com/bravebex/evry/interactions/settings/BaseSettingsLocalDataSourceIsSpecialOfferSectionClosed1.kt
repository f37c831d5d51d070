/*
 * Reads whether the special offer section was closed, passing false as the default when unset.
 */
package com.bravebex.evry.interactions.settings

import com.bravebex.evry.extensions.getBooleanProperty

internal class BaseSettingsLocalDataSourceIsSpecialOfferSectionClosed1(
    val source: BaseSettingsLocalDataSource
) : () -> Boolean {

    override fun invoke(): Boolean =
        source.sharedPreferences.get().getBooleanProperty("KEY_SPECIAL_OFFER_SECTION_CLOSED", false)
}
