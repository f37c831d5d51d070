/*
 * Reads a recurrent offer show time whose key is the shared prefix with suffix appended directly,
 * so suffix "a" reads KEY_RECURRENT_OFFER_SHOW_TIMEa; 0L is the fallback.
 */
package com.bravebex.evry.interactions.system.startup

import com.bravebex.evry.extensions.getLongProperty
import com.bravebex.evry.interactions.system.startup.StartupActionsLocalDataSource.Companion.KEY_RECURRENT_OFFER_SHOW_TIME

internal class RecurrentOfferPushShowTimeProvider(
    private val outer: StartupActionsLocalDataSource,
    private val suffix: String
) : () -> Long {
    override fun invoke() = outer.sharedPreferences.get().getLongProperty(KEY_RECURRENT_OFFER_SHOW_TIME + suffix, 0L)
}
