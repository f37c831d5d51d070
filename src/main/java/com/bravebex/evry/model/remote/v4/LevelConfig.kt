/*
 * Gson model that pairs a level number with its experience value.
 */
package com.bravebex.evry.model.remote.v4

import com.google.gson.annotations.SerializedName

data class LevelConfig(
        @SerializedName("level") val level: Int,
        @SerializedName("experience") val experience: Int
)
