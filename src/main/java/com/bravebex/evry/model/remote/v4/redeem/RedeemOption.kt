/*
 * One redemption choice, pairing a coin amount with its currency equivalent as plain integers.
 */
package com.bravebex.evry.model.remote.v4.redeem

import com.google.gson.annotations.SerializedName

data class RedeemOption(
    @SerializedName("coins") val coins: Int,
    @SerializedName("currencyEquivalent") val currencyEquivalent: Int
)
