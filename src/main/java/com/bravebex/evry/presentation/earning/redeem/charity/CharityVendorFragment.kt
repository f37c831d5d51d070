/*
 * Shows the redeem screen for one charity vendor on the crypto vendor layout, and renders what
 * CharityVendorPresenter pushes to it. The presenter comes from the scope and is given the user's
 * coin count before it is used. Vendor info arrives through showCharityVendorInfo, which stores
 * the currency that setMinimumAmount needs to format its label. The progress and amount-list calls
 * switch the loading/error view off and the recycler view on.
 */
package com.bravebex.evry.presentation.earning.redeem.charity

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf

import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.earning.redeem.adapter.RedeemAmountItem
import com.bravebex.evry.presentation.earning.redeem.base.BaseRedeemVendorFragment

import com.bravebex.mobile.R

import databinding.FragmentCryptoVendorBinding

import di.getInstance

import redeem.RedeemVendors


import com.bravebex.evry.model.data.RedeemType

class CharityVendorFragment :
    BaseRedeemVendorFragment<FragmentCryptoVendorBinding, CharityVendorPresenter>(),
    CharityVendorView {

    @InjectPresenter
    override lateinit var presenter: CharityVendorPresenter

    override fun getScreenName(): String =
        "`AEF861D8FD80D98A1559AFA6FE31722F73F0B50EE406931F87E13F5669684CB4"

    override fun createBinding(): FragmentCryptoVendorBinding {
        return FragmentCryptoVendorBinding.inflate(layoutInflater)
    }

    @ProvidePresenter
    fun createPresenter(): CharityVendorPresenter {
        // The presenter is taken from the DI scope, not constructed here, so that its injected
        // dependencies are supplied.
        val presenter = scope.getInstance(CharityVendorPresenter::class)
        // The coin count is handed over before the presenter is returned, so it is already set
        // when the presenter starts work.
        presenter.updateUserCoins(userCoins)
        return presenter
    }

    override fun setMinimumAmount(minimumAmount: Int) {
        currency?.let { currency ->
            viewBinding?.txMinimum?.text = getString(R.string.flat_redeem_minimum_pattern, currency, minimumAmount)
            viewBinding?.txMinimumLabel?.showView()
        } ?: run {
            // No currency yet: load the vendor, which brings it
            presenter.getRedeemVendorById(vendorId)
        }
    }

    override fun showProgress() {
        // The loading/error view is hidden while the list and the spinner show together, so a
        // retry from the error state looks the same as the first load.
        binding {
            loading.viewVisibility.hideView()
            recyclerView.showView()
            progressBar.showView()
        }
    }

    override fun hideProgress() {
        viewBinding?.progressBar?.hideView()
    }

    override fun setUserCoins(coinsCount: Int) {
        viewBinding?.txCoins?.text = coinsCount.toString()
    }

    override fun setRedeemAmounts(items: List<RedeemAmountItem>) {
        // The base class fills the adapter first; only then is the list revealed in place of the
        // loading view.
        super.setRedeemAmounts(items)

        binding {
            loading.viewVisibility.hideView()
            recyclerView.showView()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding {
            setupToolbar(toolbar, true)
            toolbar.setNavigationOnClickListener {
                onBackPressed()
            }
            setupRecyclerView(recyclerView)
            loading.btnRetry.setOnClickListener {
                // Retry reloads the options with the same type and vendorId as the current screen.
                presenter.loadRedeemOptions(type, vendorId)
            }
        }
    }

    override fun showCharityVendorInfo(vendor: RedeemVendors.RedeemVendor.Charity) {
        binding {
            toolbar.title = vendor.name
            txName.text = vendor.name
            // Storing the currency lets later setMinimumAmount calls format the label instead of
            // loading the vendor again.
            currency = vendor.currency
            txName.setOnClickListener {
                // Tapping the name shows the vendor description in a popup anchored to
                // popupWindowAnchorView.
                showInfoPopup(vendor.description, popupWindowAnchorView)
            }
            loadIcon(vendor.iconUrl, redeemIconImageView)
        }
    }

    companion object {
        fun newInstance(
            coinsCount: Int,
            vendorId: String,
            type: RedeemType
        ): CharityVendorFragment {
            return CharityVendorFragment().apply {
                // The type is stored as its raw type value, not as the RedeemType itself.
                arguments = bundleOf(
                    "KEY_COINS_COUNT" to coinsCount,
                    "KEY_VENDOR_ID" to vendorId,
                    "KEY_TYPE" to type.type,
                )
            }
        }
    }
}
