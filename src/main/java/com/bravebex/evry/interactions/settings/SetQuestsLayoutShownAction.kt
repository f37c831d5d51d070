/*
 * Writes the shown flag given at construction to KEY_QUESTS_LAYOUT_SHOWN, overwriting any previous
 * value under that key.
 */
package com.bravebex.evry.interactions.settings

import com.bravebex.evry.extensions.setBooleanProperty
import kotlin.jvm.functions.Function0

internal class SetQuestsLayoutShownAction(
    private val dataSource: BaseSettingsLocalDataSource,
    private val shown: Boolean
) : Function0<Unit> {

    override fun invoke() {
        dataSource.preferences.get().setBooleanProperty(
            "KEY_QUESTS_LAYOUT_SHOWN",
            shown
        )
    }
}
