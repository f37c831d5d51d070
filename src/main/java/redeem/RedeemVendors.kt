package redeem

import com.google.gson.annotations.SerializedName

/**
 * The vendor lists of GET /redeem/vendors; a list the server leaves out stays null.
 */
data class RedeemVendors(
    @SerializedName("amazon") val amazon: List<Vendor.VendorData>?,
    @SerializedName("pypl") val pypl: List<Vendor.VendorData>?,
    @SerializedName("xsolla") val xsolla: List<Vendor.VendorData>?,
    @SerializedName("ethereum") val ethereum: List<Vendor.VendorData>?,
    @SerializedName("cash") val cash: List<Vendor.VendorData>?,
)
