/*
 * Holds offer-specific details from the offer's data JSON; Offer embeds it, so each field becomes
 * an offerdata_-prefixed column.
 */
package com.bravebex.evry.model.data

import com.google.gson.annotations.SerializedName

data class OfferData(
        @SerializedName("unitId") val unitId: String?,
        @SerializedName("publisherId") val publisherId: String? = "",
        @SerializedName("profileId") val profileId: String? = "",
        @SerializedName("promocode") val promocode: String?,
        @SerializedName("publishingParams") val publishingParams: PublishingParams?
)
