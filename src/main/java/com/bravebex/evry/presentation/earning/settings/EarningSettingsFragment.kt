/*
 * Shows the user's earning offers as a list and connects each survey or ad provider to a presenter
 * that holds the screen's logic. The presenter drives the screen through the EarningSettingsView
 * callbacks. It switches between list, error and progress states, toggles the fraud footer and
 * asks for a provider to be opened. Each provider builder gets the host activity and a listener
 * object, and most also get a user id; every listener event goes straight back to the presenter,
 * so control runs from presenter to view to builder and back. The offer id from the arguments
 * reaches the presenter once the view exists.
 */
package com.bravebex.evry.presentation.earning.settings

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import adcolony.AdColonyQuestBuilder
import adcolony.AdColonyQuestListener
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.bravebex.evry.ads.tapresearch.TapResearchBuilder
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.extensions.showToastRes
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.presentation.base.SectionItemDecoration
import com.bravebex.evry.presentation.earning.settings.adapter.OffersAdapter
import com.bravebex.evry.presentation.earning.settings.adapter.RedeemVendorView
import com.bravebex.evry.utils.EmailSender
import com.bravebex.mobile.R
import databinding.FragmentEarningSettingsBinding
import di.getInstance
import maxinterstitial.MaxInterstitialBuilder
import maxinterstitial.MaxInterstitialListener
import pollfish.PollFishSurveyBuilder
import pollfish.PollFishSurveyListener
import tapresearch.TabResearchSurveyListener

class EarningSettingsFragment : BaseMoxyFragment<FragmentEarningSettingsBinding>(),
    EarningSettingsView {
    /**
     * Set by Moxy with the instance from provideEarningSettingsPresenter; the adapter and
     * listeners touch it only from lazy blocks and callbacks, which run after injection.
     */
    @InjectPresenter
    lateinit var presenter: EarningSettingsPresenter
    /**
     * Read lazily from the arguments that newInstance stores, so it is taken only after they are
     * attached, and then kept for this fragment instance.
     */
    private val processOfferId by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(KEY_PROCESS_OFFER_ID).toStringOrEmpty()
    }

    /**
     * Built from bound references, so item switches and URL clicks go straight to the presenter's
     * switchOffer and onUrlClicked.
     */
    private val adapter: OffersAdapter by viewLifecycleLazy {
        OffersAdapter(presenter::switchOffer, presenter::onUrlClicked)
    }

    /**
     * Created once per fragment and reused, so repeated openPollFish calls hand the builder the
     * same listener; activation and deactivation both map to setSurveyActive with the matching
     * flag.
     */
    private val pollFishSurveyListener: PollFishSurveyListener by lazy(LazyThreadSafetyMode.NONE) {
        object : PollFishSurveyListener {
            override fun onSurveyActivated() {
                presenter.setSurveyActive(true)
            }

            override fun onStart() = presenter.startPollFishOffer()

            override fun onDismiss() = presenter.dismissPollFishSurvey()

            override fun onScreenOut() = presenter.onPollFishScreenOut()

            override fun onSurveyDeactivated() {
                presenter.setSurveyActive(false)
            }
        }
    }

    /**
     * Each AdColony quest event maps one to one onto a presenter method, including the
     * no-interstitial case that the presenter reports to the user.
     */
    private val adColonyQuestListener: AdColonyQuestListener by lazy(LazyThreadSafetyMode.NONE) {
        object : AdColonyQuestListener {
            override fun onEnable() = presenter.enableAdColonyOffer()

            override fun onDisable() = presenter.disableAdColonyOffer()

            override fun onNoInterstitial() = presenter.showNoInterstitialAvailable()

            override fun onStartFacebook() = presenter.startFacebookOffer()
        }
    }

    private val tabResearchSurveyListener: TabResearchSurveyListener by lazy(LazyThreadSafetyMode.NONE) {
        object : TabResearchSurveyListener {
            override fun onRewardEarned() = presenter.onTapResearchCompleted()

            // The wall is up, so the offer's progress ends here.
            override fun onSurveyWallOpened() = presenter.onTapResearchOpened()

            override fun onSurveyWallUnavailable() = presenter.onTapResearchNotAvailable()
        }
    }

    /**
     * The recurrent flag sent back here is the one the presenter later passes again to
     * openMaxInterstitial.
     */
    private val maxInterstitialListener: MaxInterstitialListener by lazy(LazyThreadSafetyMode.NONE) {
        object : MaxInterstitialListener {
            override fun onDisable() = presenter.disableInterstitial()

            override fun onRecurrentChanged(isRecurrent: Boolean) =
                presenter.toggleRecurrentOffer(isRecurrent)

            override fun onDismiss() = presenter.dismissInterstitialOffer()
        }
    }

    /**
     * Moxy calls this to build the presenter, which getInstance resolves inside presenterScope().
     */
    @ProvidePresenter
    fun provideEarningSettingsPresenter(): EarningSettingsPresenter =
        getInstance(presenterScope(), EarningSettingsPresenter::class)

    override fun getScreenName(): String = SCREEN_KEY

    override fun createBinding(): FragmentEarningSettingsBinding =
        FragmentEarningSettingsBinding.inflate(layoutInflater)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        // The list is wired to its adapter before the presenter learns the offer id, since that
        // call may lead straight to showUserOffers or showProgress.
        super.onViewCreated(view, savedInstanceState)
        binding {
            initRecyclerView()
            errorLayout.retryButton.setOnClickListener { presenter.refreshOffers() }
            footerLayout.fraudStatusView.setOnClickListener { presenter.onFraudStatusClicked() }
        }
        // Runs on each view creation, so the presenter hears the same id again after the view is
        // rebuilt.
        presenter.onOfferIdChanged(processOfferId)
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        inflater.inflate(R.menu.menu_earning_history, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the history item is handled here, returning true to mark it consumed; other items
        // fall through to the base class.
        return when (item.itemId) {
            R.id.earningHistoryButtonView -> {
                presenter.openStoreScreen()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onBackPressed(): Boolean {
        // Always returns true, so the back press is consumed and the presenter alone decides what
        // happens.
        presenter.onBackPressed()
        return true
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // A configuration change asks the presenter to resume the PollFish survey.
        presenter.resumePollFishSurvey()
    }

    override fun sendFraudEmail(profileUserId: String) {
        // The user id is formatted into the message resource.
        EmailSender.sendEmail(
            context,
            requireContext().getString(R.string.flat_fraud_email_message, profileUserId),
            requireContext().getString(R.string.flat_fraud_email_subject),
            "support@app.example",
        )
    }

    override fun showUserOffers(
        userOffersList: List<RedeemVendorView>,
        hasFraudStatus: Boolean,
    ) {
        // Together with showError and showProgress, leaves exactly one of list, error layout and
        // progress layout visible.
        binding {
            recyclerView.showView()
            errorLayout.errorLayoutView.hideView()
            progressLayout.hideView()
        }
        adapter.setItems(userOffersList)
        // Fraud status is passed after the items, so the adapter gets both on every update.
        adapter.setHasFraudStatus(hasFraudStatus)
    }

    override fun openPollFish(userId: String) {
        PollFishSurveyBuilder.configure(requireHostActivity(), userId, pollFishSurveyListener)
    }

    override fun openTapResearch(userId: String) {
        TapResearchBuilder.configure(requireHostActivity(), userId, tabResearchSurveyListener)
    }

    override fun showError(messageRes: Int) {
        super.showError(messageRes)
        binding {
            recyclerView.hideView()
            errorLayout.errorLayoutView.showView()
            progressLayout.hideView()
        }
    }

    override fun setFooterVisible(isVisible: Boolean) {
        // Does nothing when bindingOrNull returns null, so the presenter may call it while no view
        // is present.
        bindingOrNull()?.footerLayout?.fraudStatusView?.isVisible = isVisible
    }

    override fun openMaxInterstitial(isRecurrent: Boolean) {
        MaxInterstitialBuilder.configure(requireHostActivity(), maxInterstitialListener, isRecurrent)
    }

    override fun openAdColonyQuest(
        isEnabled: Boolean,
        userId: String,
    ) {
        AdColonyQuestBuilder.configure(requireHostActivity(), isEnabled, userId, adColonyQuestListener)
    }

    override fun showProgress() {
        binding {
            recyclerView.hideView()
            errorLayout.errorLayoutView.hideView()
            progressLayout.showView()
        }
    }

    override fun showToast(messageRes: Int) {
        context.showToastRes(messageRes)
    }

    /**
     * The section decoration takes the same adapter as the list, so it draws from the adapter's
     * current items.
     */
    private fun initRecyclerView() =
        binding {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(SectionItemDecoration(adapter))
        }

    companion object Factory {
        /**
         * The id goes into the fragment arguments, which Android keeps across recreation, rather
         * than into a field.
         */
        fun newInstance(processOfferId: String): EarningSettingsFragment {
            return EarningSettingsFragment().apply {
                arguments = bundleOf(KEY_PROCESS_OFFER_ID to processOfferId)
            }
        }

        private const val SCREEN_KEY = "`62A540B0C654F132CCE410D57850B44C9760898A13FA3A2B7B0DBC2F507EAE9E"

        /**
         * Public, so other code can read or build this argument under the same key.
         */
        const val KEY_PROCESS_OFFER_ID = "KEY_PROCESS_OFFER_ID"
    }
}
