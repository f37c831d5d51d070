/*
 * Shows the gamification promo as a bottom-sheet dialog whose panel starts hidden and opens when
 * the presenter calls expandPanel. Texts, image and button label come from GamificationPromoData,
 * and colour placeholders in the HTML strings are replaced by the accent colour before parsing.
 * Hiding the panel, by swipe or by the close button, reaches the sheet callback, which dismisses
 * the dialog. The positive button goes through the presenter instead, which dismisses via
 * onDismiss.
 */
package com.bravebex.evry.presentation.gamification.promo

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.app.Dialog
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.View
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.colorToHex
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.bravebex.evry.utils.TextFormatter
import com.bravebex.flat.utils.StyledTextHelper
import com.bravebex.mobile.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.GamificationPromoBinding
import di.PresenterProvider
import kotlin.LazyThreadSafetyMode
import onboarding.BrowsingMode
import onboarding.GamificationPromoData

class GamificationPromoFragment :
    BaseMoxyDialogFragment<GamificationPromoBinding>(),
    GamificationPromoView {

    companion object Factory {
        fun newInstance(): GamificationPromoFragment {
            return GamificationPromoFragment()
        }
    }

    @InjectPresenter
    lateinit var presenter: GamificationPromoPresenter

    /**
     * The presenter is looked up in PresenterProvider by scopeId and class rather than being
     * constructed here.
     */
    @ProvidePresenter
    fun providePresenter(): GamificationPromoPresenter =
        PresenterProvider.getInstance(
            scopeId,
            GamificationPromoPresenter::class
        )

    /**
     * This is null until initPanelBehavior runs and again after onDestroyView, so every use goes
     * through a safe call and does nothing while no view exists.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(
            bottomSheet: View,
            newState: Int
        ) {
            // Only the hidden state ends the dialog; dragging or expanded states leave it open.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss()
            }
        }

        override fun onSlide(
            bottomSheet: View,
            slideOffset: Float
        ) = Unit
    }

    /**
     * Hex form of the accent colour, computed once on its first read in fillTutorial; it has no
     * locking, so it must be read on one thread.
     */
    private val titleColor: String by lazy(LazyThreadSafetyMode.NONE) {
        context.colorToHex(R.color.colorAccent)
    }

    override fun createBinding(): GamificationPromoBinding =
        GamificationPromoBinding.inflate(layoutInflater)

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(context, theme).apply {
            // This sets the dialog's own sheet behaviour, which is separate from the panel
            // behaviour set up in initPanelBehavior.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Tapping outside does not close the dialog, so closing goes through hiding the panel
            // or through the positive-button flow.
            setCanceledOnTouchOutside(false)
        }

    override fun expandPanel() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // The status bar colour below only takes effect with this flag set.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = context.getColorById(R.color.colorTransparent)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initPanelBehavior()
        fillTutorial()
    }

    override fun onDestroyView() {
        // The callback is removed before the reference is dropped, so it cannot dismiss the dialog
        // on behalf of a destroyed view.
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
        bottomSheetBehavior = null
        super.onDestroyView()
    }

    override fun onDismiss() {
        dismiss()
    }

    override fun getScreenName(): String =
        "`9878E80AC513D14F9F49CF3EBB971FDA50E447FA05470368D5DFCC0B5EF19B7F"

    private fun initPanelBehavior() {
        withBinding {
            // With hiding allowed and collapse skipped, the panel moves only between hidden and
            // expanded. Starting hidden means expandPanel is what makes it appear.
            bottomSheetBehavior = BottomSheetBehavior.from(panel).apply {
                isHideable = true
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_HIDDEN
                addBottomSheetCallback(bottomSheetCallback)
            }
        }
    }

    private fun buildStyledText(@StringRes textRes: Int): CharSequence {
        val text = SpannableString.valueOf(context.getString(textRes))
        StyledTextHelper.applyStyles(context, text)
        return text
    }

    private fun buildSpannedText(@StringRes textRes: Int): Spanned {
        val text = TextFormatter.fromHtml(
            context.getString(textRes)
                .replace("%onboardingTextColor%", titleColor)
        )
        return text
    }

    fun fillTutorial() {
        // The data is always built for the gamification mode with the flag set to true, so this
        // screen shows one fixed set of resources.
        val promoData = GamificationPromoData.create(BrowsingMode.GAMIFICATION, true)
        withBinding {
            title.text = TextFormatter.fromHtml(
                getString(R.string.flat_donate_tutorial_title)
                    .replace("%titleTextColor%", titleColor)
            )
            message.text = buildSpannedText(promoData.messageRes)
            description.text = buildStyledText(promoData.descriptionRes)
            title.text = buildSpannedText(promoData.titleRes)
            positiveButton.text = getString(promoData.buttonTextRes)
            positiveButton.setOnClickListener {
                presenter.onPositiveButtonClicked()
            }
            image.setImageResource(promoData.imageRes)
            closeButton.setOnClickListener {
                // Hiding does not dismiss directly; the sheet callback dismisses once STATE_HIDDEN
                // is reached.
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
    }
}
