/*
 * Reads whether the search-in-browser offer was completed, passing false as the default when
 * unset.
 */
package com.bravebex.evry.interactions.settings

import com.bravebex.evry.extensions.getBooleanProperty

internal class BaseSettingsLocalDataSourceIsSearchInBrowserOfferCompleted1(
    val source: BaseSettingsLocalDataSource
) : () -> Boolean {

    override fun invoke(): Boolean =
        source.sharedPreferences.get().getBooleanProperty("KEY_IS_SEARCH_IN_BROWSER_OFFER_COMPLETED", false)
}
