/*
 * Gson request body pairing a resource's identity with its own language and country, set apart
 * from the identity's fields.
 */
package com.bravebex.evry.ai.data

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class IResourceSummaryRequestData(
    @SerializedName("resourceIdentityData")
    val resourceIdentityData: IResourceIdentityData,
    @SerializedName("language")
    val language: String,
    @SerializedName("country")
    val country: String,
)
