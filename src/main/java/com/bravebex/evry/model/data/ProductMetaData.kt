/*
 * Gson-mapped product record that pairs a name and URL with a nested price; @Keep stops code
 * shrinking from removing or renaming it.
 */
package com.bravebex.evry.model.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Suppress("PROVIDED_RUNTIME_TOO_LOW")
@Keep
data class ProductMetaData(
    @SerializedName("name")
    val name: String,
    @SerializedName("url")
    val url: String,
    @SerializedName("price")
    val price: ProductPrice,
)
