/*
 * A vendor screen that reuses the crypto vendor layout binding to show an Epic vendor's redeem
 * options. Its presenter is created with the user's coin count and then drives the view through
 * the EpicVendorView callbacks: vendor info, progress, coins, minimum amount and the list of
 * amounts. The toolbar navigates back. The retry button in the no-connection layout asks the
 * presenter to load the options again for the current type and vendor id.
 */
package com.bravebex.evry.presentation.earning.redeem.epic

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
import com.bravebex.evry.model.data.RedeemType
import redeem.RedeemVendors.RedeemVendor.EpicVendor as RedeemEpicVendor

class EpicVendorFragment :
    BaseRedeemVendorFragment<FragmentCryptoVendorBinding, EpicVendorPresenter>(),
    EpicVendorView {

    @InjectPresenter
    override lateinit var presenter: EpicVendorPresenter

    override fun getScreenName(): String =
        "`2F04C0A030724F2BB313E657A352EB10CE76E7597DDD7A8D045FFD2DF91C9BE4"

    override fun createBinding(): FragmentCryptoVendorBinding =
        FragmentCryptoVendorBinding.inflate(layoutInflater)

    @ProvidePresenter
    fun createPresenter(): EpicVendorPresenter =
        scope.getInstance(EpicVendorPresenter::class).apply {
            // The coin count is handed to the presenter only once, when Moxy creates it.
            updateUserCoins(userCoins)
        }

    override fun showVendorInfo(vendor: RedeemEpicVendor) {
        binding {
            currency = vendor.currency
            toolbar.title = vendor.name
            vendorTitleTextView.text = vendor.name
            vendorInfoPlaceholder.hideView()
            // Inside the binding block, this is the binding, so the description popup anchors to
            // popupWindowAnchorView rather than to the tapped title.
            vendorTitleTextView.setOnClickListener { onPopupAnchorClick(vendor, this, it) }
            loadIcon(vendor.iconUrl, redeemIconImageView)
        }
    }

    private fun onPopupAnchorClick(
        vendor: RedeemEpicVendor,
        binding: FragmentCryptoVendorBinding,
        view: View
    ) {
        showInfoPopup(vendor.description, binding.popupWindowAnchorView)
    }

    /**
     * The no-connection view is hidden and the list shown together with the spinner, so the
     * spinner appears over any amounts already listed.
     */
    override fun showProgress() {
        binding {
            noConnectionLayout.noConnectionContainer.hideView()
            recyclerView.showView()
            progressBar.showView()
        }
    }

    override fun hideProgress() {
        // If the binding is null, these calls do nothing.
        binding?.progressBar?.hideView()
    }

    override fun setUserCoins(count: Int) {
        binding?.coinsCountTextView?.text = count.toString()
    }

    /**
     * The string resource takes the amount as its first argument and the vendor name as its
     * second.
     */
    override fun setMinimumAmount(epicVendorName: String, minimumAmount: Int) {
        binding?.minimumAmountTextView?.text = getString(
            R.string.flat_redeem_epic_minimum_amount,
            minimumAmount,
            epicVendorName
        )
    }

    override fun setRedeemAmounts(items: List<RedeemAmountItem>) {
        // The base class receives the items first; the visibility switch afterwards brings the
        // list back if a no-connection state had hidden it.
        super.setRedeemAmounts(items)
        binding {
            noConnectionLayout.noConnectionContainer.hideView()
            recyclerView.showView()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding {
            setupToolbar(toolbar, true)
            toolbar.setNavigationOnClickListener(::onBackClick)
            setupRecyclerView(recyclerView)
            // Retry uses the same load call as onRedeemClick, with the type and vendorId
            // properties.
            noConnectionLayout.retryButton.setOnClickListener(::onRedeemClick)
        }
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    private fun onRedeemClick(view: View) {
        presenter.loadRedeemOptions(type, vendorId)
    }

    companion object Factory {
        fun newInstance(
            coins: Int,
            vendorId: String,
            type: RedeemType
        ): EpicVendorFragment = EpicVendorFragment().apply {
            // The type is stored by its type value, not as the RedeemType object itself.
            arguments = bundleOf(
                "KEY_COINS_COUNT" to coins,
                "KEY_VENDOR_ID" to vendorId,
                "KEY_TYPE" to type.type
            )
        }
    }
}
