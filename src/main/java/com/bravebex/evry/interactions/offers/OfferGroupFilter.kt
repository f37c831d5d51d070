/*
 * Keeps only offers whose offerId belongs to the given group, preserving input order.
 */
package com.bravebex.evry.interactions.offers

import com.bravebex.evry.model.data.Offer

object OfferGroupFilter {
    fun filterByGroup(
        group: OfferGroup,
        offers: List<Offer>
    ): List<Offer> =
        offers
            .filter { group.containsInOfferGroup(it.offerId) }
}
