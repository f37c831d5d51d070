/*
 * Writes the consent choice given at construction to KEY_IS_ADCOLONY_CONSENTED through
 * setBooleanProperty. It overwrites any earlier value under that key.
 */
package com.bravebex.evry.interactions.settings

import com.bravebex.evry.extensions.setBooleanProperty
import kotlin.jvm.functions.Function0

internal class SetAdColonyConsentedAction(
    private val dataSource: BaseSettingsLocalDataSource,
    private val consented: Boolean
) : Function0<Unit> {

    override fun invoke() {
        dataSource.preferences.get().setBooleanProperty(
            "KEY_IS_ADCOLONY_CONSENTED",
            consented
        )
    }
}
