/*
 * Gson-mapped market price, kept both as a raw Double and as preformatted text.
 */
package com.bravebex.evry.ai.invest.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RegularMarketPrice(
    @SerializedName("raw") val raw:Double,
    @SerializedName("fmt")  val fmt:String,
)
