/*
 * Shows one crypto redeem vendor: its name, currency, transaction fee, icon and the user's coin
 * balance, plus a list of redeem amounts that swaps with a no-connection layout. The presenter is
 * built from the scope and given userCoins, then drives the screen through the view callbacks
 * below. showCryptoVendorInfo must run before showMinimumRedeemAmount can show anything, because
 * it sets currency; until then the minimum-amount call falls through to the connection-error
 * handling. newInstance packs the coin count, vendor id and type into the fragment arguments under
 * the companion's keys.
 */
package com.bravebex.evry.presentation.earning.redeem.crypto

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
import redeem.RedeemVendors.RedeemVendor.CryptoVendor
import com.bravebex.evry.model.data.RedeemType
import di.getInstance
import databinding.FragmentCryptoVendorBinding

class CryptoVendorFragment : BaseRedeemVendorFragment<FragmentCryptoVendorBinding, CryptoVendorPresenter>(), CryptoVendorView {
    @InjectPresenter
    override lateinit var presenter: CryptoVendorPresenter

    @ProvidePresenter
    fun buildPresenter(): CryptoVendorPresenter {
        // The coin count the fragment holds is pushed into the presenter before it is returned, so
        // the presenter starts with the same balance.
        return scope.getInstance(CryptoVendorPresenter::class).apply {
            updateUserCoins(userCoins)
        }
    }

    override fun getScreenName(): String =
        "`9756437E7CF8A30627C63AF8276B8513E9642E99357D8E415366BD12C5DD1222"

    override fun createBinding() = FragmentCryptoVendorBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            setupToolbar(toolbar, true)
            toolbar.setNavigationOnClickListener { onBackPressed() }
            setupRecyclerView(recyclerView)
            layoutNoConnection.btnRetry.setOnClickListener {
                // Retry reloads the options using the fragment's current type and vendorId, the
                // same pair the screen works with.
                presenter.loadRedeemOptions(type, vendorId)
            }
        }
    }

    override fun showMinimumRedeemAmount(minimumAmount: Int) {
        // currency stays null until showCryptoVendorInfo sets it; with no currency the minimum
        // label is skipped and the no-connection handling runs instead.
        currency
            ?.let { currency ->
                binding?.tvMinimumAmount?.text = getString(R.string.flat_redeem_minimum_pattern, currency, minimumAmount)
                binding?.minimumAmountLayout.showView()
            }
            ?: showNoConnectionError()
    }

    override fun showNoConnectionError() {
        withBinding {
            redeemAmountsAdapter.isLoading = false
            // Only an empty adapter leads to the full no-connection layout; amounts that are
            // already loaded stay visible after a failed request.
            if (redeemAmountsAdapter.itemCount > 0) {
                // The same list is assigned again through the items setter once isLoading has been
                // cleared.
                redeemAmountsAdapter.items = redeemAmountsAdapter.items
                layoutNoConnection.noConnectionContainer.hideView()
                recyclerView.showView()
            } else {
                layoutNoConnection.noConnectionContainer.showView()
                recyclerView.hideView()
            }
        }
    }

    override fun showCryptoVendorInfo(vendor: CryptoVendor) {
        withBinding {
            val name = vendor.name

            toolbar.title = name
            tvCurrencyTitle.text = name
            currency = vendor.currency

            // An empty fee is shown as a placeholder string; any other fee is shown through its
            // toString.
            val transactionFee = if (vendor.transactionFee.isNotEmpty()) {
                vendor.transactionFee.toString()
            } else {
                getString(R.string.flat_redeem_transaction_empty)
            }

            // The fee line is built from one pattern filled with the vendor's currency and the fee
            // text chosen above.
            tvTransactionFee.text = getString(R.string.flat_transaction_fee_title, vendor.currency, transactionFee)

            // Tapping the currency title opens a popup with the vendor description, anchored to
            // popupWindowAnchorView.
            tvCurrencyTitle.setOnClickListener {
                showInfoPopup(vendor.description, popupWindowAnchorView)
            }

            loadIcon(vendor.iconUrl, redeemIconImageView)
        }
    }

    /**
     * The error layout is hidden and the list and spinner are shown together, so a retry clears
     * the error screen as soon as loading starts.
     */
    override fun showProgress() {
        withBinding {
            layoutNoConnection.noConnectionContainer.hideView()
            recyclerView.showView()
            pbAmount.showView()
        }
    }

    override fun hideProgress() {
        binding?.pbAmount?.hideView()
    }

    override fun setUserCoins(coinsCount: Int) {
        binding?.tvCoinsCount?.text = coinsCount.toString()
    }

    override fun setRedeemAmounts(items: List<RedeemAmountItem>) {
        super.setRedeemAmounts(items)
        withBinding {
            // After the base class receives the amounts, the error layout is hidden and the list
            // is shown, reversing any earlier no-connection state.
            layoutNoConnection.noConnectionContainer.hideView()
            recyclerView.showView()
        }
    }

    companion object {
        /**
         * The bundle stores type.type rather than the RedeemType itself.
         */
        fun newInstance(userCoinsCount: Int, vendorId: String, type: RedeemType): CryptoVendorFragment {
            return CryptoVendorFragment().apply {
                arguments = bundleOf(
                    KEY_COINS_COUNT to userCoinsCount,
                    KEY_VENDOR_ID to vendorId,
                    KEY_TYPE to type.type,
                )
            }
        }

        private const val KEY_COINS_COUNT = "KEY_COINS_COUNT"
        private const val KEY_VENDOR_ID = "KEY_VENDOR_ID"
        private const val KEY_TYPE = "KEY_TYPE"
    }
}
