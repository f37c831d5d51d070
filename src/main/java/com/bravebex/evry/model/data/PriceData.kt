/*
 * Holds nullable price amounts parsed from JSON; @Keep stops code shrinking from removing or
 * renaming the class that Gson fills by reflection.
 */
package com.bravebex.evry.model.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class PriceData(
        @SerializedName("amount") val amount: Double?,
        @SerializedName("finalAmount") val finalAmount: Double?,
        @SerializedName("discountAmount") val discountAmount: Double?,
        @SerializedName("fromAmount") val fromAmount: Double?,
        @SerializedName("toAmount") val toAmount: Double?
)
