/*
 * Shows a bottom-sheet dialog that invites the user to become a top influencer, filling its title
 * and description from HTML strings coloured with the accent colour. It sends the action-button
 * click to the presenter and shows whatever the presenter pushes back through the view interface:
 * the product price, a purchase error or a dismiss request. The inner panel gets its own
 * BottomSheetBehavior when the view is created. It starts hidden and is then expanded, and a
 * callback turns any later hide into a dismiss of the whole dialog. That callback is removed again
 * in onDestroyView.
 */
package com.bravebex.evry.presentation.topinfluencer.tutorials.author

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.colorToHex
import com.bravebex.evry.extensions.showToastRes
import com.bravebex.evry.interactions.billing.BillingProduct
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.bravebex.evry.utils.TextFormatter
import com.bravebex.mobile.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import di.getInstance
import databinding.TopInfluencerTutorialBinding

class TopInfluencerTutorialFragment : BaseMoxyDialogFragment<TopInfluencerTutorialBinding>(), TopInfluencerTutorialView {

    companion object {

        fun create(): TopInfluencerTutorialFragment {
            return TopInfluencerTutorialFragment()
        }
    }

    override fun getScreenName(): String =
        "`3480A95DEDADBE2832375BD18ABD249973F0B50EE406931F87E13F5669684CB4"

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    @InjectPresenter
    lateinit var presenter: TopInfluencerTutorialPresenter

    private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null
    /**
     * Closes the dialog once the panel reaches STATE_HIDDEN, so a swipe down closes the dialog as
     * well as the panel. All other states are ignored.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            when (newState) {
                BottomSheetBehavior.STATE_HIDDEN -> {
                    dismiss()
                }
            }
        }

        // Left empty because only state changes matter here.
        override fun onSlide(bottomSheet: View, slideOffset: Float) {

        }
    }

    /**
     * Moxy calls this to get the presenter, so it comes from the DI scope rather than being built
     * with a no-argument constructor.
     */
    @ProvidePresenter
    fun createPresenter(): TopInfluencerTutorialPresenter =
        scope.getInstance(TopInfluencerTutorialPresenter::class)

    override fun createBinding(): TopInfluencerTutorialBinding {
        return TopInfluencerTutorialBinding.inflate(layoutInflater)
    }

    /**
     * Only the dialog's own sheet is set to expanded and cancelable from outside here. The inner
     * panel's behaviour is set up separately in initPanelBehavior.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(context, theme).apply {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            setCanceledOnTouchOutside(true)
        }
    }

    override fun onStart() {
        super.onStart()
        // The window exists by onStart. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the
        // statusBarColor assignment to take effect.
        dialog?.window?.let {
            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            it.statusBarColor = it.context.getColorById(R.color.colorTransparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initPanelBehavior()

        withBinding {
            // The accent colour as a hex string replaces the %topInfluencerTextColor% placeholder
            // in both strings before HTML parsing, so the markup's colour attribute uses the
            // accent.
            val colorAccent = context.colorToHex(R.color.colorAccent)

            tvTitle.text = TextFormatter.fromHtml(
                getString(R.string.flat_become_top_influencer_title)
                    .replace("%topInfluencerTextColor%", colorAccent)
            )

            tvDescription.text = TextFormatter.fromHtml(
                getString(R.string.flat_become_top_influencer_description)
                    .replace("%topInfluencerTextColor%", colorAccent)
            )

            btnActionButton.setOnClickListener {
                // The activity is passed through because the presenter hands it to
                // billingManager.buyProduct.
                presenter.onBecomeTopInfluencerClicked(activity = requireActivity())
            }

            ibBtnClose.setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Called for each product emission from the presenter. The price and currency fill the
     * button's format string.
     */
    override fun showProductInfo(productInfo: BillingProduct) {
        binding?.btnActionButton?.text = getString(
            R.string.flat_become_top_influencer_button_title,
            productInfo.price,
            productInfo.currency
        )
    }

    override fun showPurchaseError() {
        context.showToastRes(R.string.flat_purchase_coins_error_message)
    }

    /**
     * Called by the presenter after a purchase completes or the sign-in flow ends.
     */
    override fun onDismiss() {
        dismiss()
    }

    /**
     * skipCollapsed means a drag down goes straight to hidden, which the callback turns into a
     * dismiss. The panel is set hidden first and then expanded, so it opens from the hidden state.
     */
    private fun initPanelBehavior() {
        withBinding {
            bottomSheetBehavior = BottomSheetBehavior.from(clPanel)
            bottomSheetBehavior?.apply {
                isHideable = true
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_HIDDEN
                addBottomSheetCallback(bottomSheetCallback)
            }
        }
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onDestroyView() {
        // Removes the callback, which refers to this fragment, and drops the behavior reference
        // before the view goes away.
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
        bottomSheetBehavior = null
        super.onDestroyView()
    }
}
