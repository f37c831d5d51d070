/*
 * Gson payload for an ad activity: an optional unit id and a required action string.
 */
package com.bravebex.evry.model.remote.v4

import activity.ActivityData
import com.google.gson.annotations.SerializedName

data class UserActivityForAdData(
    @SerializedName("unitId")
    val unitId: String?,
    @SerializedName("action")
    val action: String
): ActivityData
