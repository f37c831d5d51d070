/*
 * One weather condition's icon and description, each null when its JSON key is missing.
 */
package com.bravebex.evry.model.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WeatherData(
    @SerializedName("icon") val icon: String?,
    @SerializedName("description") val description: String?,
)
