/*
 * Stores the offer id given at construction under KEY_LAST_SHOWN_OFFER_ID, replacing whatever id
 * was saved before.
 */
package com.bravebex.evry.interactions.settings

import com.bravebex.evry.extensions.setStringProperty
import kotlin.jvm.functions.Function0

internal class SetLastShownOfferIdAction(
    private val dataSource: BaseSettingsLocalDataSource,
    private val offerId: String
) : Function0<Unit> {

    override fun invoke() {
        dataSource.preferences.get().setStringProperty(
            "KEY_LAST_SHOWN_OFFER_ID",
            offerId
        )
    }
}
