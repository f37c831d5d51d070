/*
 * Gson model that reads the total field as the count of fresh user events.
 */
package com.bravebex.evry.model.remote.v4

import com.google.gson.annotations.SerializedName

data class UserEventFreshCountData(
    @SerializedName("total")
    val freshCount: Int
)
