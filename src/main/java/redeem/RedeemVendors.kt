package redeem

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
     * A vendor as the app shows it, wrapping the vendor data the server or the local cache gave.
     */
    sealed class RedeemVendor(val data: Vendor.VendorData) {
        val id: String get() = data.vendorId
        val name: String get() = data.name
        val description: String get() = data.description
        val iconUrl: String get() = data.iconUrl
        val currency: String get() = data.currency
        val type: RedeemVendorType? get() = data.type

        /** An epic meaning vendor; its price is the least it can be redeemed for. */
        class EpicVendor(data: Vendor.VendorData, val count: Int? = null) : RedeemVendor(data) {
            val price: Int? get() = data.minimalRedeem
        }
    }
}
