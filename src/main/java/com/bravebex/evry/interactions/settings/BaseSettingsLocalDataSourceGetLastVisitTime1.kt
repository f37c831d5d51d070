/*
 * Reads the last visit time stored under a suffixed key, passing 0 as the default.
 */
package com.bravebex.evry.interactions.settings

import com.bravebex.evry.extensions.getLongProperty

internal class BaseSettingsLocalDataSourceGetLastVisitTime1(
    val source: BaseSettingsLocalDataSource,
    val keySuffix: String
) : () -> Long {

    override fun invoke(): Long =
        source.sharedPreferences.get().getLongProperty("KEY_LAST_VISIT_TIME_$keySuffix", 0L)
}
