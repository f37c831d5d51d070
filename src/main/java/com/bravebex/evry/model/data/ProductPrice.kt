/*
 * Gson-mapped price with currency and type strings. The nested data field is nullable and may be
 * absent.
 */
package com.bravebex.evry.model.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Suppress("PROVIDED_RUNTIME_TOO_LOW")
@Keep
data class ProductPrice(
    @SerializedName("currency")
    val currency: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("data")
    val data: PriceData?,
)
