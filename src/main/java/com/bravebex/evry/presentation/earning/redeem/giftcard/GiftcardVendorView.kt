package com.bravebex.evry.presentation.earning.redeem.giftcard

import com.bravebex.evry.presentation.earning.redeem.base.RedeemVendorView
import redeem.RedeemVendors

/**
 * The gift card vendor screen.
 */
interface GiftcardVendorView : RedeemVendorView {
    fun showGiftcardVendorInfo(vendor: RedeemVendors.RedeemVendor.GiftcardVendor)
}
