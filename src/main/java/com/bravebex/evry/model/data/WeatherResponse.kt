/*
 * Top-level weather reply read by Gson; every part is nullable, and the JSON key name fills
 * cityName.
 */
package com.bravebex.evry.model.data

import com.google.gson.annotations.SerializedName

data class WeatherResponse(
    @SerializedName("main") val main: MainData?,
    @SerializedName("weather") val weather: List<WeatherData>?,
    @SerializedName("wind") val wind: WindData?,
    @SerializedName("name") val cityName: String?,
    @SerializedName("sys") val sys: SysData?,
)
