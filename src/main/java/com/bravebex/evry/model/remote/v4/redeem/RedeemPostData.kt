/*
 * Coin redemption request with the amount, a confirmation flag and optional payout contact or
 * wallet details.
 */
package com.bravebex.evry.model.remote.v4.redeem

import com.google.gson.annotations.SerializedName

/**
 * With Gson's default settings, null payout fields are left out of the JSON.
 */
data class RedeemPostData(
    @SerializedName("coins") val coins: Int,
    @SerializedName("confirmed") val confirmed: Boolean,
    @SerializedName("email") val email: String?,
    @SerializedName("walletAddress") val walletAddress: String?,
    @SerializedName("beneficiaryName") val beneficiaryName: String?,
    @SerializedName("beneficiaryPhoneNumber") val beneficiaryPhoneNumber: String?
)
