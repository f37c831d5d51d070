/*
 * A function object that, when invoked with the vendor binding, ends the adapter's loading state
 * and then shows either the list or the no-connection view. The choice depends on whether the
 * adapter already holds items. The fragment must be assigned before invoke is called, or the
 * lateinit access throws.
 */
package com.bravebex.evry.presentation.earning.redeem.epic

import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import databinding.FragmentCryptoVendorBinding

class EpicVendorNoConnectionUpdater : (FragmentCryptoVendorBinding) -> Unit {

  lateinit var fragment: EpicVendorFragment

  // Keeps the cached amounts on screen if there are any, otherwise shows the no-connection view.
  fun updateNoConnectionState(binding: FragmentCryptoVendorBinding) {
    // Loading is cleared first, so neither branch leaves the adapter in a loading state.
    fragment.redeemAmountsAdapter.isLoading = false
    if (fragment.redeemAmountsAdapter.itemCount > 0) {
      fragment.redeemAmountsAdapter.items = fragment.redeemAmountsAdapter.items
      binding.noConnectionLayout.noConnectionContainer.hideView()
      binding.recyclerView.showView()
    } else {
      binding.noConnectionLayout.noConnectionContainer.showView()
      binding.recyclerView.hideView()
    }
  }

  override fun invoke(binding: FragmentCryptoVendorBinding) {
    updateNoConnectionState(binding)
  }
}
