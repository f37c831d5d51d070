/*
 * Builds offer-related user activity records and sends them to the backend through
 * UserActivityRepository. Ad actions, whether given as raw strings or taken from an Offer, also
 * carry the last known location when one exists. Promocode and review-watch events never include a
 * location. Every method returns a Completable that completes when the send succeeds and errors
 * when it fails.
 */
package useractivity

import app.analytics.AdOfferRepository
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.model.data.LocationData
import com.bravebex.evry.model.data.Offer
import com.bravebex.evry.model.remote.v4.UserActivityData
import com.bravebex.money.model.AdActionType
import io.reactivex.Completable
import location.LastLocationSource

class OfferActivityTracker(
    private val userActivityRepository: UserActivityRepository,
    private val locationRepository: LastLocationSource
) : AdOfferRepository {

    private fun sendActivity(userActivityData: UserActivityData): Completable {
        return userActivityRepository.sendUserActivity(userActivityData)
    }

    /**
     * The location is read when this method is called, not when the Completable is subscribed.
     * With no known location, the activity goes out without one.
     */
    override fun submitOfferAction(
        offerId: String,
        actionType: String,
        adUnitId: String?,
        activityType: String
    ): Completable {
        val activity =
            UserActivityData.createAdActivity(offerId, adUnitId, actionType, activityType)
        locationRepository.lastLocation?.let {
            activity.location = LocationData(
                lat = it.latitude,
                lon = it.longitude
            )
        }
        return sendActivity(activity)
    }

    fun trackPromocode(offerId: String, promocode: String): Completable {
        val userActivity = UserActivityData.createPromocodeActivity(offerId, promocode)
        return sendActivity(userActivity)
    }

    fun trackComment(offerId: String, commentId: String): Completable {
        val userActivityData = UserActivityData.createWatchReviewActivity(offerId, commentId)
        return sendActivity(userActivityData)
    }

    /**
     * Passes the offer's id, its data unitId and its type to submitOfferAction, the last two
     * through toStringOrEmpty. The action type is sent as its id string, so ad actions always pick
     * up the location too.
     */
    fun trackAdAction(offer: Offer, actionType: AdActionType): Completable {
        return submitOfferAction(
            offerId = offer.offerId,
            actionType = actionType.id,
            adUnitId = offer.data?.unitId.toStringOrEmpty(),
            activityType = offer.type.toStringOrEmpty()
        )
    }
}
