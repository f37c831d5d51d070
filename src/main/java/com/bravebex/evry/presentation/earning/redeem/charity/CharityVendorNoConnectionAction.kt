/*
 * Applies the no-connection state to a charity vendor binding: amounts that are already loaded
 * stay visible, and with none loaded the error view replaces the list.
 */
package com.bravebex.evry.presentation.earning.redeem.charity

import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView

import databinding.FragmentCryptoVendorBinding

private class CharityVendorNoConnectionAction : (FragmentCryptoVendorBinding) -> Unit {

    /**
     * This must be assigned before invoke, because reading an unset lateinit throws.
     */
    lateinit var fragment: CharityVendorFragment

    // Keeps already loaded amounts on screen, otherwise shows the error view
    private fun FragmentCryptoVendorBinding.applyNoConnection() {
        // A single loaded amount is enough to keep the list on screen.
        if (fragment.redeemAmountsAdapter.itemCount > 0) {
            fragment.redeemAmountsAdapter.items = fragment.redeemAmountsAdapter.items
            loading.viewVisibility.hideView()
            recyclerView.showView()
        } else {
            loading.viewVisibility.showView()
            recyclerView.hideView()
        }
    }

    override fun invoke(binding: FragmentCryptoVendorBinding) {
        binding.applyNoConnection()
    }
}
