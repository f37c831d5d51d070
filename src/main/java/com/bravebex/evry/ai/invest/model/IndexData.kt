/*
 * Gson-mapped index entry with symbol and short name, plus change percent and price, each nested
 * as an object holding a raw Double and a formatted string.
 */
package com.bravebex.evry.ai.invest.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class IndexData(
    @SerializedName("symbol") val symbol:String,
    @SerializedName("shortName") val shortName:String,
    @SerializedName("regularMarketChangePercent") val regularMarketChangePercent: MarketChangePercent,
    @SerializedName("regularMarketPrice") val regularMarketPrice: RegularMarketPrice,
)
