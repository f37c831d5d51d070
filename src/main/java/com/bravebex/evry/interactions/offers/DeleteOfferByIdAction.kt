/*
 * When invoked, removes the offer with the given id from local storage, on the calling thread.
 */
package com.bravebex.evry.interactions.offers

internal class DeleteOfferByIdAction(
    private val repository: OfferRepository,
    private val offerId: String,
) : () -> Unit {
    override fun invoke() {
        repository.localDataSource.removeOffer(offerId)
    }
}
