/*
 * Activity payload that carries only a day number, as an ActivityData variant.
 */
package com.bravebex.evry.model.remote.v4

import activity.ActivityData
import com.google.gson.annotations.SerializedName

data class UserDailyActivityData(
    @SerializedName("day")
    val day: Int
) : ActivityData
