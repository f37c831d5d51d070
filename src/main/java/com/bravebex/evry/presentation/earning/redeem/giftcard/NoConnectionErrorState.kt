/*
 * Applies the no-connection state to a gift-card vendor fragment's binding: it stops the adapter's
 * loading state and shows the amount list if it still has items, or the empty view if not. The
 * fragment must be assigned before the first invoke.
 */
package com.bravebex.evry.presentation.earning.redeem.giftcard

import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import databinding.FragmentCryptoVendorBinding

internal class NoConnectionErrorState : (FragmentCryptoVendorBinding) -> Unit {
    /**
     * Must be set before invoke; reading it while unset throws.
     */
    lateinit var fragment: GiftcardVendorFragment

    override fun invoke(binding: FragmentCryptoVendorBinding) {
        with(fragment) {
            // The loading flag is cleared before the item count is read, so the list check sees
            // the adapter out of its loading state.
            redeemAmountsAdapter.isLoading = false

            if (redeemAmountsAdapter.itemCount > 0) {
                // Assigning the items to themselves runs their setter again with the same list.
                redeemAmountsAdapter.items = redeemAmountsAdapter.items
                binding.emptyStateBinding.emptyView.hideView()
                binding.recyclerView.showView()
            } else {
                binding.emptyStateBinding.emptyView.showView()
                binding.recyclerView.hideView()
            }
        }
    }
}
