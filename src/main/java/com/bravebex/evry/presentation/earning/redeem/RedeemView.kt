package com.bravebex.evry.presentation.earning.redeem

import com.arellomobile.mvp.MvpView
import redeem.RedeemVendors.RedeemVendor

/**
 * The redeem screen: the vendor list, the user's coins and the loading and offline states.
 */
interface RedeemView : MvpView {
    fun showProgress()
    fun hideProgress()
    fun showUserCoins(coins: Int)
    fun showNoConnectionError()
    fun openFraudEmail(profileUserId: String)
    fun showVendors(vendors: List<RedeemVendor>)
}
