/*
 * Gson model of a profile: id, userName and a nested Subscription object.
 */
package com.bravebex.evry.ai.wizeuser

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WizeProfile(
    @SerializedName("id") val id: String,
    @SerializedName("userName") val userName: String,
    @SerializedName("subscription") val subscription: Subscription
)
