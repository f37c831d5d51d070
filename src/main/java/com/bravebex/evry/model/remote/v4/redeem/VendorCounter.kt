/*
 * Holds a private vendor id and count, read from the JSON keys "vendor" and "count".
 */
package com.bravebex.evry.model.remote.v4.redeem

import com.google.gson.annotations.SerializedName

data class VendorCounter(
    @SerializedName("vendor") private val vendorId: String,
    @SerializedName("count") private val count: Int,
)
