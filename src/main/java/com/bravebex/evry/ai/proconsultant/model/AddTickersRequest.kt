/*
 * Request body for Gson carrying a type string and a list of tickers.
 */
package com.bravebex.evry.ai.proconsultant.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AddTickersRequest(
    @SerializedName("type") val type: String,
    @SerializedName("tickers") val tickers: List<String>
)
