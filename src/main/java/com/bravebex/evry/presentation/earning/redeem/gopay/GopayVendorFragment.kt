/*
 * Shows a Gopay redeem vendor screen with the amount list, the user's coin balance, the vendor
 * title, info text and icon, laid out on a crypto-vendor binding. The view methods called by
 * GopayVendorPresenter change the binding through withBinding, several of them through small
 * reusable action objects. The presenter comes from the DI scope with the user's coins already
 * pushed into it. newInstance packs the coin count, vendor id and type into the arguments bundle.
 */
package com.bravebex.evry.presentation.earning.redeem.gopay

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
import redeem.RedeemVendors

class GopayVendorFragment : BaseRedeemVendorFragment<FragmentCryptoVendorBinding, GopayVendorPresenter>(), GopayVendorView {

    override lateinit var presenter: GopayVendorPresenter

    override fun getScreenName(): String = "`B444332CE43C6C3CABD0E6248ED3CAB058E983BDB3C2FBCB98D1E7C12E9673EB"

    override fun createBinding(): FragmentCryptoVendorBinding = FragmentCryptoVendorBinding.inflate(layoutInflater)

    /**
     * The presenter is taken from the scope and given the current coin count before it is
     * returned, so it starts out with the user's balance.
     */
    fun providePresenter(): GopayVendorPresenter =
        scope.getInstance(GopayVendorPresenter::class)
            .apply {
                updateUserCoins(userCoins)
            }

    override fun showProgress() {
        withBinding(ShowProgressAction)
    }

    override fun hideProgress() {
        // Only the progress bar is hidden; the list and no-connection views stay as showProgress
        // or setRedeemAmounts left them.
        binding?.progressBar?.hideView()
    }

    override fun setUserCoins(value: Int) {
        binding?.coinsTextView?.text = value.toString()
    }

    override fun setRedeemAmounts(items: List<RedeemAmountItem>) {
        super.setRedeemAmounts(items)
        // After the base class takes the items, the no-connection view is hidden and the list is
        // shown.
        withBinding(SetRedeemAmountsAction)
    }

    override fun showGopayVendorInfo(vendor: RedeemVendors.RedeemVendor.VendorInfo) {
        withBinding(ShowGopayVendorInfoAction(vendor, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            setupToolbar(toolbar, true)
            toolbar.setNavigationOnClickListener { onBackPressed() }
            setupRecyclerView(recyclerView)
            // Retry reloads the redeem options with the type and vendorId held by the base
            // fragment.
            noConnectionLayout.retryButton.setOnClickListener {
                presenter.loadRedeemOptions(type, vendorId)
            }
        }
    }

    /**
     * Fills the header from the vendor info. The name goes to both the toolbar and the title, and
     * the info text comes from a fixed string resource. The vendor currency is stored on the
     * fragment, and a tap on the title opens the description in a popup anchored to
     * popupWindowAnchorView. The icon is loaded from iconUrl.
     */
    private inner class ShowGopayVendorInfoAction(
        private val vendor: RedeemVendors.RedeemVendor.VendorInfo,
        private val fragment: GopayVendorFragment
    ) : (FragmentCryptoVendorBinding) -> Unit {
        override fun invoke(bind: FragmentCryptoVendorBinding) {
            with(vendor) {
                bind.toolbar.title = name
                bind.titleTextView.text = name
                bind.infoTextView.text = fragment.getString(R.string.flat_for_usa_citizens_only)
                fragment.currency = currency
                bind.titleTextView.setOnClickListener {
                    fragment.showInfoPopup(description, bind.popupWindowAnchorView)
                }
                fragment.loadIcon(iconUrl, bind.redeemIconImageView)
            }
        }
    }

    companion object {
        fun newInstance(coinsCount: Int,
                        vendorId: String,
                        type: RedeemType): GopayVendorFragment = GopayVendorFragment()
            .apply {
                // The keys carry the coin count, the vendor id and the string form of the redeem
                // type.
                arguments = bundleOf(
                    "KEY_COINS_COUNT" to coinsCount,
                    "KEY_VENDOR_ID" to vendorId,
                    "KEY_TYPE" to type.type
                )
            }
    }

    /**
     * This object holds no state, so one shared instance serves every call. It hides the
     * no-connection view and shows both the list and the progress bar.
     */
    private object ShowProgressAction : (FragmentCryptoVendorBinding) -> Unit {
        override fun invoke(bind: FragmentCryptoVendorBinding) {
            bind.noConnectionLayout.containerLayout?.hideView()
            bind.recyclerView.showView()
            bind.progressBar.showView()
        }
    }

    /**
     * This is also a shared object with no state; it leaves the progress bar as it is.
     */
    private object SetRedeemAmountsAction : (FragmentCryptoVendorBinding) -> Unit {
        override fun invoke(bind: FragmentCryptoVendorBinding) {
            bind.noConnectionLayout.containerLayout.hideView()
            bind.recyclerView.showView()
        }
    }
}
