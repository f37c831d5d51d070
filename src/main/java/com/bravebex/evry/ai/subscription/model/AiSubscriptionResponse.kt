/*
 * Gson response body that reports only whether the request succeeded.
 */
package com.bravebex.evry.ai.subscription.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AiSubscriptionResponse(
    @SerializedName("success")
    val success: Boolean
)
