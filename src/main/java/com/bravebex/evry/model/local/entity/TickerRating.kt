/*
 * Holds buy, hold and sell values plus explanations for one ticker, mapped from JSON by Gson. It
 * is not a Room entity. @Keep stops code shrinking from removing or renaming it.
 */
package com.bravebex.evry.model.local.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Date

@Keep
data class TickerRating (
    @SerializedName(value = "ticker") val ticker: String,
    @SerializedName(value = "buy") val buy: String,
    @SerializedName(value = "hold") val hold: String,
    @SerializedName(value = "sell") val sell: String,
    @SerializedName(value = "locale") val locale: String?,
    @SerializedName(value = "resourceId") val resourceId: String?,
    @SerializedName(value = "explanations") val explanations: String,
    @SerializedName(value = "createdAt") val createdAt: Date
) {
    companion object {
        /**
         * Built once, with blank fields and a Date taken when the companion first loads. Its
         * createdAt is therefore not the current time.
         */
        private val EMPTY_TICKET_RATING = TickerRating("", "", "", "", "", "", "", Date())
        /**
         * Returns that same instance on every call rather than a new one.
         */
        val emptyRating get() = EMPTY_TICKET_RATING
    }
}
