package com.bravebex.evry.presentation.earning.redeem.epic

import com.bravebex.evry.presentation.earning.redeem.base.RedeemVendorView
import redeem.RedeemVendors

/**
 * The epic vendor screen: the vendor and the least amount it can be redeemed for.
 */
interface EpicVendorView : RedeemVendorView {
    fun showVendorInfo(vendor: RedeemVendors.RedeemVendor.EpicVendor)
    fun setMinimumAmount(epicVendorName: String, minimumAmount: Int)
}
