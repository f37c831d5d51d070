/*
 * An Amount variant giving a price span from fromAmount to toAmount, as Double values.
 */
package com.bravebex.fulldivead.internal.model.data

import com.bravebex.fulldivead.internal.model.data.Amount
import com.google.gson.annotations.SerializedName

internal data class RangeAmount(
    @SerializedName("fromAmount") val fromAmount: Double,
    @SerializedName("toAmount") val toAmount: Double
): Amount
