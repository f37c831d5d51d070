/*
 * Shows the redeemable vendor list, the user's coin balance and a no-connection fallback, all
 * driven by RedeemPresenter through the RedeemView callbacks. onViewCreated sets up the toolbar,
 * the recycler view and the retry button. After that, the presenter calls showProgress,
 * showVendors, hideProgress, showUserCoins or showNoConnectionError as its streams report. Vendor
 * taps go from the adapter straight to presenter.onVendorClick, and back navigation is handed to
 * presenter.exit.
 */
package com.bravebex.evry.presentation.earning.redeem

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.presentation.earning.redeem.adapter.RedeemAdapter
import com.bravebex.evry.utils.EmailSender
import com.bravebex.mobile.R
import databinding.FragmentRedeemBinding
import di.getInstance
import redeem.RedeemVendors

class RedeemFragment : BaseMoxyFragment<FragmentRedeemBinding>(), RedeemView {
    @InjectPresenter
    lateinit var presenter: RedeemPresenter

    @ProvidePresenter
    fun createPresenter(): RedeemPresenter = scope.getInstance(RedeemPresenter::class)

    /**
     * Built on first access through viewLifecycleLazy and given presenter::onVendorClick, so each
     * vendor tap reports its id and RedeemType to the presenter.
     */
    private val redeemAdapter: RedeemAdapter by viewLifecycleLazy {
        RedeemAdapter(presenter::onVendorClick)
    }

    private fun setupRecyclerView() {
        binding?.apply {
            vendorsRecyclerView.apply {
                layoutManager = LinearLayoutManager(this@RedeemFragment.context)
                adapter = redeemAdapter
            }
        }
    }

    private fun setupToolbar() {
        binding?.toolbar?.apply {
            setupToolbar(this, true)
            title = getString(R.string.flat_redeem_fragment_title)
            setNavigationOnClickListener {
                onBackPressed()
            }
        }
    }

    override fun createBinding(): FragmentRedeemBinding = FragmentRedeemBinding.inflate(layoutInflater)

    /**
     * Hides the offline panel and shows the list together with the spinner, so a retry started
     * from the offline panel returns to the list layout while loading.
     */
    override fun showProgress() {
        withBinding {
            textNoConnection.noConnectionContainer.apply {
                hideView()
            }
            vendorsRecyclerView.showView()
            loading.showView()
        }
    }

    override fun hideProgress() {
        binding?.loading?.apply {
            hideView()
        }
    }

    override fun showUserCoins(coins: Int) {
        binding?.coinsValue?.text = coins.toString()
    }

    /**
     * Sets isOffline on the adapter first. If vendors were already loaded, it resubmits the
     * current list and keeps it visible; if not, it shows the offline panel with its retry button
     * instead of an empty list.
     */
    override fun showNoConnectionError() {
        redeemAdapter.isOffline = true
        withBinding {
            if (redeemAdapter.itemCount > 0) {
                redeemAdapter.restoreVendors(redeemAdapter.vendors)
                textNoConnection.noConnectionContainer.apply {
                    hideView()
                }
                vendorsRecyclerView.showView()
            } else {
                textNoConnection.noConnectionContainer.apply {
                    showView()
                }
                vendorsRecyclerView.hideView()
            }
        }
    }

    /**
     * The profile user id is formatted into the message text, so the email carries the account it
     * concerns; both strings come from the fragment's context.
     */
    override fun openFraudEmail(profileUserId: String) {
        val message = context!!.getString(R.string.flat_fraud_email_message, profileUserId)
        val subject = context!!.getString(R.string.flat_fraud_email_subject)
        EmailSender.sendEmail(context, message, subject, "support@redeem.example")
    }

    /**
     * Clears any offline panel before the adapter receives the list, so a successful reload after
     * an error always ends with the list visible.
     */
    override fun showVendors(vendors: List<RedeemVendors.RedeemVendor>) {
        withBinding {
            textNoConnection.noConnectionContainer.hideView()
            vendorsRecyclerView.showView()
        }
        redeemAdapter.updateVendors(vendors)
    }

    /**
     * Returning true marks the back event as consumed, while the presenter's router performs the
     * exit. The toolbar's navigation click uses this same path.
     */
    override fun onBackPressed(): Boolean {
        presenter.exit()
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()
        // The retry button inside the offline panel reloads vendors through presenter.redeem.
        binding?.textNoConnection?.redeemButton?.setOnClickListener {
            presenter.redeem()
        }
    }

    override fun getScreenName(): String = "`53516D7080078A74343A028222EEFFA3"

    companion object {
        fun newInstance(): RedeemFragment {
            return RedeemFragment()
        }
    }
}
