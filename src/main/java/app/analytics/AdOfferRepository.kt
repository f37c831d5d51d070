/*
 * Abstracts reporting a user's action on an offer as a Completable that carries no result value.
 */
package app.analytics

import io.reactivex.Completable

interface AdOfferRepository {
    fun submitOfferAction(
        offerId: String,
        actionType: String,
        adUnitId: String?,
        activityType: String
    ): Completable
}
