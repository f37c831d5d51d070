/*
 * Reads whether the ad consent dialog was shown, passing false as the default when unset.
 */
package com.bravebex.evry.interactions.settings

import com.bravebex.evry.extensions.getBooleanProperty

internal class BaseSettingsLocalDataSourceIsAdColonyConsentDialogShown1(
    val source: BaseSettingsLocalDataSource
) : () -> Boolean {

    override fun invoke(): Boolean =
        source.sharedPreferences.get().getBooleanProperty("KEY_ADCOLONY_CONSENT", false)
}
