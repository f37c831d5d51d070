/*
 * Models redeem vendors as a closed hierarchy with two branches: four singleton kinds, and four
 * record classes that all carry the same eight fields. Each record maps its constructor parameters
 * to JSON keys through Gson's SerializedName, so renaming a Kotlin property leaves the wire format
 * unchanged. Code reading a Vendor can branch with an exhaustive when over either branch.
 */
package com.bravebex.evry.model.remote.v4.redeem

import com.bravebex.evry.model.data.RedeemType
import com.google.gson.annotations.SerializedName

sealed class Vendor {
    /**
     * Each kind is an object with exactly one instance, so kinds compare by identity and can be
     * matched in a when without an else branch.
     */
    sealed class VendorKind : Vendor() {
        object PrimaryKind : VendorKind()

        object SecondaryKind : VendorKind()

        object TertiaryKind : VendorKind()

        object QuaternaryKind : VendorKind()
    }

    /**
     * Callers holding a VendorData can read every shared field without knowing which of the four
     * subclasses they have.
     */
    sealed class VendorData : Vendor() {
        abstract val vendorId: String

        abstract val name: String

        abstract val description: String

        abstract val iconUrl: String

        abstract val currency: String

        abstract val type: RedeemType

        abstract val fee: Float

        /**
         * Unlike the other fields this one is nullable, so readers must handle a vendor with no
         * minimum set.
         */
        abstract val minimalRedeem: Int?

        data class GiftcardData(
            @SerializedName("vendorId") override val vendorId: String,
            @SerializedName("name") override val name: String,
            @SerializedName("description") override val description: String,
            @SerializedName("iconUrl") override val iconUrl: String,
            @SerializedName("currency") override val currency: String,
            @SerializedName("type") override val type: RedeemType,
            @SerializedName("fee") override val fee: Float,
            @SerializedName("minimalRedeem") override val minimalRedeem: Int?
        ) : VendorData()

        /**
         * It has the same fields as GiftcardData, but the generated equals also checks the class,
         * so a GopayData never equals a GiftcardData with identical values.
         */
        data class GopayData(
            @SerializedName("vendorId") override val vendorId: String,
            @SerializedName("name") override val name: String,
            @SerializedName("description") override val description: String,
            @SerializedName("iconUrl") override val iconUrl: String,
            @SerializedName("currency") override val currency: String,
            @SerializedName("type") override val type: RedeemType,
            @SerializedName("fee") override val fee: Float,
            @SerializedName("minimalRedeem") override val minimalRedeem: Int?
        ) : VendorData()

        data class CharityData(
            @SerializedName("vendorId") override val vendorId: String,
            @SerializedName("name") override val name: String,
            @SerializedName("description") override val description: String,
            @SerializedName("iconUrl") override val iconUrl: String,
            @SerializedName("currency") override val currency: String,
            @SerializedName("type") override val type: RedeemType,
            @SerializedName("fee") override val fee: Float,
            @SerializedName("minimalRedeem") override val minimalRedeem: Int?
        ) : VendorData()

        data class CryptoData(
            @SerializedName("vendorId") override val vendorId: String,
            @SerializedName("name") override val name: String,
            @SerializedName("description") override val description: String,
            @SerializedName("iconUrl") override val iconUrl: String,
            @SerializedName("currency") override val currency: String,
            @SerializedName("type") override val type: RedeemType,
            @SerializedName("fee") override val fee: Float,
            @SerializedName("minimalRedeem") override val minimalRedeem: Int?
        ) : VendorData()
    }

    /**
     * This empty companion gives a Vendor.Companion receiver that extension functions can attach
     * to.
     */
    companion object
}
