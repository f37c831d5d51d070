/*
 * Wind values parsed by Gson. @Keep stops code shrinking from stripping or renaming the class, and
 * both fields are nullable, so absent keys read as null.
 */
package com.bravebex.evry.model.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WindData(
    @SerializedName("speed") val speed: Double?,
    @SerializedName("deg") val deg: Double?
)
