/*
 * Request body for Gson naming one ticker together with its type and action, all plain strings.
 */
package com.bravebex.evry.ai.proconsultant.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AddTickerRequest(
    @SerializedName("type") val type: String,
    @SerializedName("ticker") val ticker: String,
    @SerializedName("action") val action: String
)
