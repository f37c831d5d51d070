package com.bravebex.evry.presentation.earning.redeem.gopay

import com.bravebex.evry.presentation.earning.redeem.base.RedeemVendorView
import redeem.RedeemVendors

/**
 * The GoPay vendor screen.
 */
interface GopayVendorView : RedeemVendorView {
    fun showGopayVendorInfo(vendor: RedeemVendors.RedeemVendor.VendorInfo)
}
