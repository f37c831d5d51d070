package com.bravebex.evry.model.local.entity

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The buy, hold and sell shares of one ticker, as the rating service sends them and as they are
 * cached, one row per ticker.
 */
@Keep
@Entity(tableName = "TickerRatingInfo")
data class TickerRatingInfo(
    @PrimaryKey @SerializedName(value = "ticker") val ticker: String,
    @SerializedName(value = "buy") val buy: String,
    @SerializedName(value = "hold") val hold: String,
    @SerializedName(value = "sell") val sell: String,
    @SerializedName(value = "locale") val locale: String?,
    @SerializedName(value = "resourceId") val resourceId: String?,
    @SerializedName(value = "createdAt") val createdAt: Date
) {
    companion object {
        fun empty() = TickerRatingInfo("", "", "", "", null, null, Date())
    }
}
