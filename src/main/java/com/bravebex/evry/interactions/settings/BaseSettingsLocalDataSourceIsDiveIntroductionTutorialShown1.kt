/*
 * Reads whether the dive introduction tutorial was completed, passing false as the default when
 * unset.
 */
package com.bravebex.evry.interactions.settings

import com.bravebex.evry.extensions.getBooleanProperty

internal class BaseSettingsLocalDataSourceIsDiveIntroductionTutorialShown1(
    val source: BaseSettingsLocalDataSource
) : () -> Boolean {

    override fun invoke(): Boolean =
        source.sharedPreferences.get().getBooleanProperty("KEY_DIVE_INTRODUCTION_TUTORIAL_COMPLETED", false)
}
