/*
 * Gson request body that sends the user IDs, purchase token, product ID and build type; each
 * SerializedName fixes the JSON key separately from the property name.
 */
package com.bravebex.evry.ai.subscription.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AiSubscriptionRequest(
    @SerializedName("bravebexUserId")
    val bravebexUserId: String,
    @SerializedName("finwizeUserId")
    val finwizeUserId: String,
    @SerializedName("purchaseToken")
    val purchaseToken: String,
    @SerializedName("productId")
    val productId: String,
    @SerializedName("buildType")
    val buildType: String
)
