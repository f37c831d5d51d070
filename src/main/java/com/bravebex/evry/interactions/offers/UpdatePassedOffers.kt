/*
 * Action that adds one offer id to the set of passed offer ids stored in preferences.
 */
package com.bravebex.evry.interactions.offers

import com.bravebex.evry.extensions.getStringSetProperty
import com.bravebex.evry.extensions.setStringSetProperty
import com.bravebex.evry.interactions.offers.OfferLocalDataSource.Companion.KEY_PASSED_OFFERS

internal class UpdatePassedOffers(
    private val source: OfferLocalDataSource,
    private val offerId: String
) : () -> Unit {

    override fun invoke() {
        source
            .sharedPreferences
            .get()
            .apply {
                // The set is copied into a mutable one because the whole set is written back.
                // Adding an id that is already present leaves the stored contents the same.
                val passedOffers = source.sharedPreferences.get()
                    .getStringSetProperty(KEY_PASSED_OFFERS).toMutableSet()

                if (!passedOffers.contains(offerId)) {
                    passedOffers.add(offerId)
                }

                setStringSetProperty(KEY_PASSED_OFFERS, passedOffers)
            }
    }
}
