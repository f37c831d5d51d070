/*
 * An Amount variant carrying a final amount together with the discount amount, both as Double
 * values.
 */
package com.bravebex.fulldivead.internal.model.data

import com.bravebex.fulldivead.internal.model.data.Amount
import com.google.gson.annotations.SerializedName

internal data class DiscountAmount(
    @SerializedName("finalAmount") val finalAmount: Double,
    @SerializedName("discountAmount") val discountAmount: Double
): Amount
