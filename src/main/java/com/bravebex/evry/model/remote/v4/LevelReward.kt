/*
 * Gson model of a level reward: a private coin count and an optional achievement.
 */
package com.bravebex.evry.model.remote.v4

import com.google.gson.annotations.SerializedName

data class LevelReward(
        @SerializedName("coins") private val coins: Int,
        @SerializedName("achievement") private val levelAchievement: LevelAchievement?
)
