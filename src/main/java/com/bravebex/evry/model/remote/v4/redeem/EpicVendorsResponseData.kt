/*
 * Gson response wrapper mapping the JSON counters array onto vendorCounters.
 */
package com.bravebex.evry.model.remote.v4.redeem

import com.google.gson.annotations.SerializedName

data class EpicVendorsResponseData(
    @SerializedName("counters") val vendorCounters: List<VendorCounter>
)
