package redeem

import com.bravebex.evry.model.data.RedeemType
import com.google.gson.annotations.SerializedName
import model.RedeemVendorType

/**
 * The vendor lists of GET /redeem/vendors; a list the server leaves out stays null.
 */
data class RedeemVendors(
    @SerializedName("amazon") val amazon: List<Vendor.VendorData>?,
    @SerializedName("pypl") val pypl: List<Vendor.VendorData>?,
    @SerializedName("xsolla") val xsolla: List<Vendor.VendorData>?,
    @SerializedName("ethereum") val ethereum: List<Vendor.VendorData>?,
    @SerializedName("cash") val cash: List<Vendor.VendorData>?,
) {
    /**
     * A vendor as the redeem screens show it, wrapping the vendor data the server or the local
     * cache gave. The subclass tells which screen kind the vendor belongs to.
     */
    sealed class RedeemVendor(val data: Vendor.VendorData) {
        val id: String get() = data.vendorId
        val name: String get() = data.name
        val description: String get() = data.description
        val iconUrl: String get() = data.iconUrl
        val currency: String get() = data.currency
        val type: RedeemVendorType? get() = data.type

        /** The vendor screen kind for the vendor list this vendor came from. */
        val redeemType: RedeemType
            get() = when (data.type) {
                RedeemVendorType.Amazon -> RedeemType.GiftCardRedeemType
                RedeemVendorType.Ethereum -> RedeemType.CryptoRedeemType
                RedeemVendorType.Cash -> RedeemType.GoPayRedeemType
                RedeemVendorType.Paypal -> RedeemType.Paypal
                else -> RedeemType.UnknownRedeemType
            }

        class VendorInfo(data: Vendor.VendorData) : RedeemVendor(data)

        class Charity(data: Vendor.VendorData) : RedeemVendor(data)

        class GiftcardVendor(data: Vendor.VendorData) : RedeemVendor(data)

        class CryptoVendor(data: Vendor.VendorData) : RedeemVendor(data) {
            val transactionFee: String get() = data.fee.toString()
        }

        /** An epic meaning vendor; its price is the least it can be redeemed for. */
        class EpicVendor(data: Vendor.VendorData, val count: Int? = null) : RedeemVendor(data) {
            val price: Int? get() = data.minimalRedeem
        }

        companion object {
            private const val EPIC_VENDOR_PREFIX = "epic-"

            /** Vendors whose id carries the epic prefix are epic meaning vendors. */
            fun from(data: Vendor.VendorData): RedeemVendor = when {
                data.vendorId.startsWith(EPIC_VENDOR_PREFIX) -> EpicVendor(data)
                data.type == RedeemVendorType.Amazon -> GiftcardVendor(data)
                data.type == RedeemVendorType.Ethereum -> CryptoVendor(data)
                else -> VendorInfo(data)
            }
        }
    }

    /** All vendors of every list, in the field order of this class. */
    fun all(): List<RedeemVendor> =
        listOfNotNull(amazon, pypl, xsolla, ethereum, cash).flatten().map { RedeemVendor.from(it) }
}
