/*
 * Reads whether the user has search results, passing false as the default.
 */
package com.bravebex.evry.interactions.settings

import com.bravebex.evry.extensions.getBooleanProperty

internal class BaseSettingsLocalDataSourceHasUserSearchResults1(
    val source: BaseSettingsLocalDataSource
) : () -> Boolean {

    override fun invoke(): Boolean =
        source.sharedPreferences.get().getBooleanProperty("KEY_HAS_USER_SEARCH_RESULTS", false)
}
