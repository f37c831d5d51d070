/*
 * Gson result of a wallet check, reduced to one isValid flag.
 */
package com.bravebex.evry.model.remote.v4.redeem

import com.google.gson.annotations.SerializedName

data class ValidateWalletResponseData(
    @SerializedName("isValid") val isValid: Boolean
)
