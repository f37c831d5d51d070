/*
 * Pairs a price type and currency with an optional Amount, which may be any Amount variant.
 */
package com.bravebex.fulldivead.internal.model.data

import com.bravebex.fulldivead.internal.model.data.Amount
import com.google.gson.annotations.SerializedName

internal data class Price(
    @SerializedName("type") val type: String,
    @SerializedName("amount") val amount: Amount?,
    @SerializedName("currency") val currency: String
)
