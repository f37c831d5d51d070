/*
 * Describes one ad as read from JSON: its tracking id, title, image, provider branding,
 * call-to-action link and label, optional privacy-policy links and price, and preview size.
 */
package com.bravebex.fulldivead.internal.model.data

import com.bravebex.fulldivead.internal.api.AdSerializerDeserializer
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

/**
 * Gson hands Ad conversion to AdSerializerDeserializer instead of its reflective field mapping;
 * note that the JSON key previewDimensions maps to previewDimension.
 */
@JsonAdapter(AdSerializerDeserializer::class)
internal data class Ad(
    @SerializedName("type") val type: String,
    @SerializedName("trackId") val trackId: String,
    @SerializedName("adTitle") val adTitle: String,
    @SerializedName("adImageUrl") val adImageUrl: String,
    @SerializedName("providerName") val providerName: String,
    @SerializedName("providerLogoUrl") val providerLogoUrl: String,
    @SerializedName("actionUrl") val actionUrl: String,
    @SerializedName("actionTitle") val actionTitle: String,
    @SerializedName("privacyPolicyUrl") val privacyPolicyUrl: String?,
    @SerializedName("privacyPolicyIconUrl") val privacyPolicyIconUrl: String?,
    @SerializedName("price") val price: Price?,
    @SerializedName("previewDimensions") val previewDimension: PreviewDimension
)
