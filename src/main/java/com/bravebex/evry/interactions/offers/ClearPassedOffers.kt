/*
 * Action that resets the stored set of passed offer ids in preferences to empty, leaving the offer
 * rows in the database untouched.
 */
package com.bravebex.evry.interactions.offers

import com.bravebex.evry.extensions.setStringSetProperty
import com.bravebex.evry.interactions.offers.OfferLocalDataSource.Companion.KEY_PASSED_OFFERS

internal class ClearPassedOffers(private val source: OfferLocalDataSource) : () -> Unit {

    override fun invoke() {
        source
            .sharedPreferences
            .get()
            .setStringSetProperty(KEY_PASSED_OFFERS, emptySet())
    }
}
