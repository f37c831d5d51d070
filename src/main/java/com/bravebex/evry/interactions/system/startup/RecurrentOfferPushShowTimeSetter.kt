/*
 * Writes time under the prefix-plus-suffix key that RecurrentOfferPushShowTimeProvider reads, so
 * both must get the same suffix to address one entry; suffix and time are fixed at construction.
 */
package com.bravebex.evry.interactions.system.startup

import com.bravebex.evry.extensions.setLongProperty
import com.bravebex.evry.interactions.system.startup.StartupActionsLocalDataSource.Companion.KEY_RECURRENT_OFFER_SHOW_TIME

internal class RecurrentOfferPushShowTimeSetter(
    private val outer: StartupActionsLocalDataSource,
    private val suffix: String,
    private val time: Long
) : () -> Unit {
    override fun invoke() {
        outer.sharedPreferences.get().setLongProperty(KEY_RECURRENT_OFFER_SHOW_TIME + suffix, time)
    }
}
