/*
 * Gson model that reports an activity on an offer as an offer id, a type id string and a
 * polymorphic ActivityData payload. The companion's builders pair each type id with the payload
 * class it uses.
 */
package com.bravebex.evry.model.remote.v4

import com.bravebex.evry.model.data.LocationData
import com.bravebex.money.model.AdActionType
import activity.ActivityData
import com.google.gson.annotations.SerializedName

data class UserActivityData(
    @SerializedName("offerId")
    val offerId: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("data")
    val data: ActivityData
) {
    /**
     * Declared in the body, so it is left out of equals, hashCode, copy and toString; callers set
     * it after construction.
     */
    var location: LocationData? = null

    companion object {
        /**
         * Alias that passes the same arguments to createPromocodeActivity.
         */
        fun forPromocode(offerId: String, promocode: String) = createPromocodeActivity(offerId, promocode)

        fun createPromocodeActivity(offerId: String, promocode: String): UserActivityData {
            return UserActivityData(
                offerId,
                UserActivityType.PromocodeActivityType.id,
                PromocodeUserActivityData(promocode)
            )
        }

        /**
         * Uses the share type id and fixes the action to AdActionType.LoadAction's id.
         */
        fun createWatchReviewActivity(offerId: String, commentId: String): UserActivityData {
            return UserActivityData(
                offerId,
                UserActivityType.ShareActivityType.id,
                WatchReviewActivityData(commentId, AdActionType.LoadAction.id)
            )
        }

        fun createAdActivity(offerId: String, unitId: String?, action: String, type: String): UserActivityData {
            return UserActivityData(
                offerId,
                type,
                UserActivityForAdData(unitId, action)
            )
        }
    }
}
