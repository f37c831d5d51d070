/*
 * Reads the native ad show counter from shared preferences, passing 0 as the default.
 */
package com.bravebex.evry.interactions.settings

import com.bravebex.evry.extensions.getIntProperty

internal class BaseSettingsLocalDataSourceGetNativeAdShowCount1(
    val source: BaseSettingsLocalDataSource
) : () -> Int {

    override fun invoke(): Int =
        source.sharedPreferences.get().getIntProperty("KEY_NATIVE_AD_SHOW_COUNT", 0)
}
