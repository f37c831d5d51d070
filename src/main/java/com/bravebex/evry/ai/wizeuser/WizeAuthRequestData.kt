/*
 * Gson body for the auth request, carrying fdToken, userId and email fields.
 */
package com.bravebex.evry.ai.wizeuser

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class WizeAuthRequestData(
    @SerializedName("fdToken") val fdToken: String,
    @SerializedName("userId") val userId: String,
    @SerializedName("email") val email: String
)
