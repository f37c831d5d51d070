package com.bravebex.evry.presentation.earning.redeem.crypto

import com.bravebex.evry.presentation.earning.redeem.base.RedeemVendorView
import redeem.RedeemVendors

/**
 * The crypto vendor screen: the vendor, its least amount and the offline state.
 */
interface CryptoVendorView : RedeemVendorView {
    fun showCryptoVendorInfo(vendor: RedeemVendors.RedeemVendor.CryptoVendor)
    fun showMinimumRedeemAmount(minimumAmount: Int)
    fun showNoConnectionError()
}
