/*
 * Gson model of a user profile holding identity, country, total earnings, ad flag and rewards
 * keyed by level number. Location, birth year, promo code and fraud status are nullable, so they
 * may be missing.
 */
package com.bravebex.evry.model.data

import com.bravebex.evry.model.remote.v4.LevelReward
import com.google.gson.annotations.SerializedName

data class SleepMoneyProfile(
    @SerializedName("userId")
    val userId: String,
    @SerializedName("updatedTs")
    val updatedTs: Long,
    @SerializedName("countryCode")
    val countryCode: String,
    @SerializedName("totalEarnings")
    val totalEarnings: Int,
    @SerializedName("location")
    val location: LocationData?,
    @SerializedName("birthYear")
    val birthYear: Int?,
    @SerializedName("promocode")
    val promocode: String?,
    @SerializedName("adEnabled")
    val isAdEnabled: Boolean,
    @SerializedName("fraudStatus")
    val fraudStatus: Int?,
    @SerializedName("levelRewards")
    val levelRewards: Map<Int, LevelReward>
)
