/*
 * Writes the boolean given at construction to the preference KEY_ADCOLONY_CONSENT through
 * setBooleanProperty, marking whether the consent dialog was shown.
 */
package com.bravebex.evry.interactions.settings

import com.bravebex.evry.extensions.setBooleanProperty
import kotlin.jvm.functions.Function0

internal class SetAdColonyConsentDialogShownAction(
    private val dataSource: BaseSettingsLocalDataSource,
    private val shown: Boolean
) : Function0<Unit> {

    override fun invoke() {
        dataSource.preferences.get().setBooleanProperty(
            "KEY_ADCOLONY_CONSENT",
            shown
        )
    }
}
