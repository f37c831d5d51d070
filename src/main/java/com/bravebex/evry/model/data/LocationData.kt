/*
 * Two doubles that Gson maps to and from the JSON keys lat and lon.
 */
package com.bravebex.evry.model.data

import com.google.gson.annotations.SerializedName

data class LocationData(
    @SerializedName("lat")
    val lat: Double,
    @SerializedName("lon")
    val lon: Double
)
