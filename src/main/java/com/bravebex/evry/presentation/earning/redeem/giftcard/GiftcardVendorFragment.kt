/*
 * Shows one gift-card vendor on the crypto vendor layout: its title, info text, icon and a
 * tappable description popup. The presenter comes from the DI scope and is given the user's coin
 * count before it starts. Progress, amount list and empty state are switched by hand through the
 * binding, and the empty state's button retries loading. newInstance passes the coin count, vendor
 * id and type as arguments.
 */
package com.bravebex.evry.presentation.earning.redeem.giftcard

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

class GiftcardVendorFragment :
    BaseRedeemVendorFragment<FragmentCryptoVendorBinding, GiftcardVendorPresenter>(),
    GiftcardVendorView {

    @InjectPresenter
    override lateinit var presenter: GiftcardVendorPresenter

    override fun createBinding(): FragmentCryptoVendorBinding {
        return FragmentCryptoVendorBinding.inflate(layoutInflater)
    }

    @ProvidePresenter
    fun createPresenter(): GiftcardVendorPresenter {
        // The coin count is pushed into the presenter as it is created, before the view attaches.
        return scope.getInstance(GiftcardVendorPresenter::class).also { presenter ->
            presenter.updateUserCoins(userCoins)
        }
    }

    override fun showGiftcardVendorInfo(vendor: RedeemVendors.RedeemVendor.GiftcardVendor) {
        binding {
            val title = vendor.name
            toolbar.title = title
            // The same name goes to both the toolbar and the title view. Tapping the title shows
            // the vendor description anchored to the popup anchor view.
            this.title.text = title
            infoText.text = getString(R.string.flat_for_usa_citizens_only)
            // Stores the vendor currency on the fragment for later use by the base fragment's
            // amount handling.
            currency = vendor.currency
            this.title.setOnClickListener {
                showInfoPopup(vendor.description, popupWindowAnchorView)
            }
            loadIcon(vendor.iconUrl, redeemIconImageView)
        }
    }

    override fun showProgress() = binding {
        // During loading the list stays visible beside the spinner and the empty view is hidden.
        emptyStateBinding.emptyView.hideView()
        recyclerView.showView()
        progressBar.showView()
    }

    override fun hideProgress() {
        // Uses the nullable binding, so a call after the view is gone does nothing.
        viewBinding?.progressBar?.hideView()
    }

    override fun setUserCoins(coinsCount: Int) {
        viewBinding?.coinsCount?.text = coinsCount.toString()
    }

    override fun setRedeemAmounts(items: List<RedeemAmountItem>) {
        // The base class fills the adapter first; this then makes sure the list, not the empty
        // view, is on screen.
        super.setRedeemAmounts(items)
        binding {
            emptyStateBinding.emptyView.hideView()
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

            with(emptyStateBinding) {
                redeemButton.setOnClickListener {
                    // The empty state's button reloads the redeem options for the same type and
                    // vendor id.
                    presenter.loadRedeemOptions(type, vendorId)
                }
            }
        }
    }

    override fun getScreenName(): String =
        "`7A1BC874D93880F77239C35633E42322528BC1D652FD90E04956F3924E3647D8"

    companion object Factory {
        fun newInstance(coinsCount: Int, vendorId: String, type: RedeemType) =
            GiftcardVendorFragment().apply {
                // The type is stored as its type value, not as the enum itself, with the coin
                // count and vendor id beside it.
                arguments = bundleOf(
                    "KEY_COINS_COUNT" to coinsCount,
                    "KEY_VENDOR_ID" to vendorId,
                    "KEY_TYPE" to type.type,
                )
            }
    }
}
