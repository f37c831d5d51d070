package com.bravebex.evry.presentation.earning.redeem.charity

import com.bravebex.evry.presentation.earning.redeem.base.RedeemVendorView
import redeem.RedeemVendors

/**
 * The charity vendor screen: the vendor and its least amount.
 */
interface CharityVendorView : RedeemVendorView {
    fun showCharityVendorInfo(vendor: RedeemVendors.RedeemVendor.Charity)
    fun setMinimumAmount(minimumAmount: Int)
}
