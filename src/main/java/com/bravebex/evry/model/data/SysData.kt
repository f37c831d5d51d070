/*
 * Holds a nullable country read from JSON, and @Keep stops shrinkers from removing or renaming it.
 */
package com.bravebex.evry.model.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SysData (
    @SerializedName("country")
    val country: String?
)
