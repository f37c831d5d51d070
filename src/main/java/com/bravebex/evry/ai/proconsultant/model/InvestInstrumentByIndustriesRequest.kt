/*
 * Request body for Gson pairing a list of tickers with a list of industry strings.
 */
package com.bravebex.evry.ai.proconsultant.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class InvestInstrumentByIndustriesRequest(
    @SerializedName("tickers") val tickers: List<String>,
    @SerializedName("industries") val industries: List<String>,
)
