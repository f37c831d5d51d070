/*
 * Stores the time under KEY_OFFER_RAISE_TIME_ followed by the identifier, which keeps a separate
 * value for each identifier.
 */
package com.bravebex.evry.interactions.settings

import com.bravebex.evry.extensions.setLongProperty
import kotlin.jvm.functions.Function0

internal class SetOfferRaiseTimeAction(
    private val dataSource: BaseSettingsLocalDataSource,
    private val identifier: String,
    private val time: Long
) : Function0<Unit> {

    override fun invoke() {
        dataSource.preferences.get().setLongProperty(
            "KEY_OFFER_RAISE_TIME_" + identifier,
            time
        )
    }
}
