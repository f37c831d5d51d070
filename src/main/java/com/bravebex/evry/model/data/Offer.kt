/*
 * Describes one offer that Gson parses from JSON and Room stores as a row of the Offer table keyed
 * by offerId; OfferData is flattened into that row under offerdata_-prefixed columns.
 */
package com.bravebex.evry.model.data

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

@Entity(tableName = "Offer")
data class Offer(
        @PrimaryKey
        @SerializedName("offerId") val offerId: String,
        @SerializedName("title") val title: String,
        @SerializedName("disclaimer") val disclaimer: String,
        @SerializedName("iconUrl") val iconUrl: String,
        @SerializedName("reward") val reward: Int,
        @SerializedName("passiveIncome") val passiveIncome: Boolean,
        @SerializedName("selected") val selected: Boolean,
        @SerializedName("type") val type: String?,
        @Embedded(prefix = "offerdata_")
        @SerializedName("data") val data: OfferData?,
        @SerializedName("isPassed") val isPassed: Boolean = false,
        @SerializedName("experience") val experience: Int
) {
    /**
     * Has no backing field, so it just returns offerId and adds no column.
     */
    val offerIdentifier: String get() = offerId
}
