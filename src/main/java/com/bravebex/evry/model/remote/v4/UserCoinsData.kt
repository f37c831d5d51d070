/*
 * Gson model that maps the server's total field to coins, alongside experience points.
 */
package com.bravebex.evry.model.remote.v4

import com.google.gson.annotations.SerializedName

data class UserCoinsData(
    @SerializedName("total")
    val coins: Int,
    @SerializedName("experience")
    val experience: Int
)
