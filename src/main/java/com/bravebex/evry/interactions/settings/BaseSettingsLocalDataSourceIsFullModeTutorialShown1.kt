/*
 * Reads whether the full mode tutorial was completed, passing false as the default when unset.
 */
package com.bravebex.evry.interactions.settings

import com.bravebex.evry.extensions.getBooleanProperty

internal class BaseSettingsLocalDataSourceIsFullModeTutorialShown1(
    val source: BaseSettingsLocalDataSource
) : () -> Boolean {

    override fun invoke(): Boolean =
        source.sharedPreferences.get().getBooleanProperty("KEY_FULL_MODE_TUTORIAL_COMPLETED", false)
}
