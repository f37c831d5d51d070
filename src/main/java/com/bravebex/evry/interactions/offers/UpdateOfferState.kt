/*
 * Action that writes the passed flag for one offer id into the database through the data source's
 * DAO.
 */
package com.bravebex.evry.interactions.offers

internal class UpdateOfferState(
    private val source: OfferLocalDataSource,
    private val offerId: String,
    private val enabled: Boolean
) : () -> Unit {

    override fun invoke() {
        source
            .offerDao
            .setOfferPassed(offerId, enabled)
    }
}
