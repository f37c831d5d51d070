/*
 * Holds nullable temperature, feels-like and humidity readings, where feels_like maps to
 * tempFeels.
 */
package com.bravebex.evry.model.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MainData(
    @SerializedName("temp")
    val temp: Double?,
    @SerializedName("feels_like")
    val tempFeels: Double?,
    @SerializedName("humidity")
    val humidity: Int?,
)
