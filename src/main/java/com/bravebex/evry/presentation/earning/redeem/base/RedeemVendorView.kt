package com.bravebex.evry.presentation.earning.redeem.base

import com.arellomobile.mvp.MvpView
import com.bravebex.evry.presentation.earning.redeem.adapter.RedeemAmountItem

/**
 * A redeem vendor screen: the vendor's amounts, the user's coins and the loading state.
 */
interface RedeemVendorView : MvpView {
    fun showProgress()
    fun hideProgress()
    fun showError()
    fun setRedeemAmounts(items: List<RedeemAmountItem>)
    fun setUserCoins(coins: Int)
}
