/*
 * Carries a user's verification record as Gson reads it, each property bound to the JSON key named
 * in its @SerializedName.
 */
package com.bravebex.evry.model.data

import com.google.gson.annotations.SerializedName

data class VerificationInfo(
    @SerializedName("userId")
    val userId: String,
    @SerializedName("trustLevel")
    val trustLevel: Float,
    @SerializedName("manualApproved")
    val manualApproved: Boolean,
    @SerializedName("fraudStatus")
    val fraudStatus: Int,
    @SerializedName("verifiedPhoneNumber")
    val verifiedPhoneNumber: String,
)
