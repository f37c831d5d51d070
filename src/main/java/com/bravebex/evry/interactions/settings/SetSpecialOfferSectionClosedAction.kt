/*
 * Writes the closed flag given at construction to KEY_SPECIAL_OFFER_SECTION_CLOSED, overwriting
 * any earlier value under that key.
 */
package com.bravebex.evry.interactions.settings

import com.bravebex.evry.extensions.setBooleanProperty
import kotlin.jvm.functions.Function0

internal class SetSpecialOfferSectionClosedAction(
    private val dataSource: BaseSettingsLocalDataSource,
    private val closed: Boolean
) : Function0<Unit> {

    override fun invoke() {
        dataSource.preferences.get().setBooleanProperty(
            "KEY_SPECIAL_OFFER_SECTION_CLOSED",
            closed
        )
    }
}
