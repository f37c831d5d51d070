package model

/**
 * The vendor list a redeem vendor came from; type is the path segment the redeem endpoints take.
 */
sealed class RedeemVendorType(val type: String) {
    data object Amazon : RedeemVendorType("amazon")

    data object Paypal : RedeemVendorType("pypl")

    data object Xsolla : RedeemVendorType("xsolla")

    data object Ethereum : RedeemVendorType("ethereum")

    data object Cash : RedeemVendorType("cash")

    companion object {
        fun fromType(type: String): RedeemVendorType =
            listOf(Amazon, Paypal, Xsolla, Ethereum, Cash).first { it.type == type }
    }
}
