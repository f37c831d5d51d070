/*
 * Writes done under the key formed by appending offerId to KEY_SPECIAL_OFFER_DONE, the same key
 * isSpecialOfferDone reads; offerId and done are both fixed at construction.
 */
package com.bravebex.evry.interactions.system.startup

import com.bravebex.evry.extensions.setBooleanProperty
import com.bravebex.evry.interactions.system.startup.StartupActionsLocalDataSource.Companion.KEY_SPECIAL_OFFER_DONE

internal class SpecialOfferDoneSetter(
    private val outer: StartupActionsLocalDataSource,
    private val offerId: String,
    private val done: Boolean,
) : () -> Unit {
    override fun invoke() {
        outer.sharedPreferences.get().setBooleanProperty(KEY_SPECIAL_OFFER_DONE + offerId, done)
    }
}
