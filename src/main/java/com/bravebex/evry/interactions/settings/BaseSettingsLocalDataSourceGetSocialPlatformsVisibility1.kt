/*
 * Reads the social platforms visibility value as an Int, passing 0 as the default.
 */
package com.bravebex.evry.interactions.settings

import com.bravebex.evry.extensions.getIntProperty

internal class BaseSettingsLocalDataSourceGetSocialPlatformsVisibility1(
    val source: BaseSettingsLocalDataSource
) : () -> Int {

    override fun invoke(): Int =
        source.sharedPreferences.get().getIntProperty("KEY_SOCIAL_PLATFORM_VISIBILITY", 0)
}
