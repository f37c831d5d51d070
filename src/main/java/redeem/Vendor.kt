package redeem

import com.google.gson.annotations.SerializedName
import model.RedeemVendorType

/**
 * A redeem vendor as the vendor lists of RedeemVendors give it; type is set from the list it came
 * from, not read from JSON.
 */
sealed class Vendor {
    data class VendorData(
        @SerializedName("vendorId") val vendorId: String,
        @SerializedName("name") val name: String,
        @SerializedName("description") val description: String,
        @SerializedName("iconUrl") val iconUrl: String,
        @SerializedName("currency") val currency: String,
        @Transient val type: RedeemVendorType? = null,
        @SerializedName("fee") val fee: Float,
        @SerializedName("minimalRedeem") val minimalRedeem: Int?,
    ) : Vendor()
}
