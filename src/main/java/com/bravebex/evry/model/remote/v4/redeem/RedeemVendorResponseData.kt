/*
 * Redeemable vendors grouped by category, each a list of its Vendor.VendorData subtype.
 */
package com.bravebex.evry.model.remote.v4.redeem

import com.google.gson.annotations.SerializedName

/**
 * Each list is nullable, so a category missing from the JSON is null rather than empty.
 */
data class RedeemVendorResponseData(
    @SerializedName("giftcard") val giftcard: List<Vendor.VendorData.GiftcardData>?,
    @SerializedName("charity") val charity: List<Vendor.VendorData.CharityData>?,
    @SerializedName("crypto") val crypto: List<Vendor.VendorData.CryptoData>?,
    @SerializedName("gopay") val gopay: List<Vendor.VendorData.GopayData>?
)
