/*
 * Gson-serialized request body that sends a subscription's pro flag and id together with the
 * user's language, country and build type.
 */
package com.bravebex.evry.ai.finwizeuser.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FinWizeSubscriptionPostData(
    @SerializedName("isPro")
    val isPro: Boolean,
    @SerializedName("subscriptionId")
    val subscriptionId: String,
    @SerializedName("language")
    val language: String,
    @SerializedName("country")
    val country: String,
    @SerializedName("buildType")
    val buildType: String
)
