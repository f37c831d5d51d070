/*
 * Gson model of an achievement, with title, description and icon strings that are all private.
 */
package com.bravebex.evry.model.remote.v4

import com.google.gson.annotations.SerializedName

data class LevelAchievement(
    @SerializedName("title") private val title: String,
    @SerializedName("description") private val description: String,
    @SerializedName("icon") private val icon: String
)
