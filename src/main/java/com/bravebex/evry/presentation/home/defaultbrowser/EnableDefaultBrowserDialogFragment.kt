/*
 * Shows a bottom sheet that offers to make this app the default browser, optionally with a coin
 * reward. The reward is read lazily from the fragment arguments and is passed to the presenter
 * when providePresenter creates it, and showCoinsCount switches the sheet between the reward text
 * and the plain text. The close icon goes to the presenter, which can dismiss the sheet through
 * onDismiss. The positive button notifies the presenter, starts DefaultBrowserActivity in a new
 * task, and dismisses the sheet.
 */
package com.bravebex.evry.presentation.home.defaultbrowser

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.ThemeIds
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.bravebex.evry.utils.HtmlUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.EnableDefaultBrowserBinding
import di.PresenterProvider

class EnableDefaultBrowserDialogFragment : BaseMoxyDialogFragment<EnableDefaultBrowserBinding>(),
    DefaultBrowserPromptView {

    lateinit var presenter: EnableDefaultBrowserPresenter

    /**
     * Read from the arguments only once, without synchronization. Missing arguments or a missing
     * key give 0; createInstance() sets no arguments, so sheets made there start with 0.
     */
    private val offerReward: Int by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getInt(KEY_OFFER_REWARD) ?: 0
    }

    override fun getScreenName(): String {
        return "EnableDefaultBrowserDialogFragment"
    }

    override fun getTheme(): Int = ThemeIds.BottomSheetDialogTheme

    /**
     * The reward is pushed into the presenter each time it is provided, before the presenter is
     * returned.
     */
    fun providePresenter(): EnableDefaultBrowserPresenter {
        val presenter = PresenterProvider.getInstance(injector, EnableDefaultBrowserPresenter::class)
        presenter.setCoinsCount(offerReward)
        return presenter
    }

    /**
     * STATE_EXPANDED opens the sheet at full height instead of the peek height, and a touch
     * outside cancels it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), getTheme()).apply {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            setCanceledOnTouchOutside(true)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            closeImageView.setOnClickListener { presenter.onCloseButtonClicked() }
            positiveButton.setOnClickListener { launchDefaultBrowser() }
        }
    }

    override fun createBinding(): EnableDefaultBrowserBinding =
        EnableDefaultBrowserBinding.inflate(layoutInflater)

    /**
     * The presenter is notified before the activity starts and the sheet closes. NEW_TASK lets the
     * activity start from the context, and NO_HISTORY and EXCLUDE_FROM_RECENTS keep the flow out
     * of the back stack and the recents list.
     */
    private fun launchDefaultBrowser() {
        presenter.observeSpecialOffers()
        val intent = Intent(requireContext(), DefaultBrowserActivity::class.java)
        intent.flags = intent.flags.plus(Intent.FLAG_ACTIVITY_NEW_TASK)
            .plus(Intent.FLAG_ACTIVITY_NO_HISTORY)
            .plus(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        requireContext().startActivity(intent)
        dismiss()
    }

    /**
     * When the presenter asks the view to dismiss, the sheet simply closes.
     */
    override fun onDismiss() {
        dismiss()
    }

    /**
     * Example: 50 shows the limited-offer icon and the award string with "50" inserted, parsed as
     * HTML. A value of 0 or less clears the icon and shows the plain notification text.
     */
    override fun showCoinsCount(coinsCount: Int) {
        withBinding {
            if (coinsCount > 0) {
                iconImageView.setImageResource(DrawableResources.ic_bravebex_default_browser_limited_80dp)
                descriptionTextView.text = HtmlUtils.parseHtml(
                    getString(
                        StringResourceIds.flat_default_browser_notification_award,
                        coinsCount.toString()
                    )
                )
            } else {
                iconImageView.setImageDrawable(null)
                descriptionTextView.setText(StringResourceIds.flat_default_browser_notification)
            }
        }
    }

    companion object {
        private const val KEY_OFFER_REWARD = "KEY_OFFER_REWARD"

        /**
         * Sets no arguments, so offerReward resolves to 0 and the sheet shows the plain text.
         */
        fun createInstance(): EnableDefaultBrowserDialogFragment {
            return EnableDefaultBrowserDialogFragment()
        }
    }
}
