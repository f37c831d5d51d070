/*
 * A bottom-sheet dialog that shows the share-feedback tutorial. Its title and description are HTML
 * strings with theme colors put into their placeholders. newInstance stores a result code in the
 * arguments. The code is read lazily and copied into the presenter when Moxy creates it, and the
 * presenter sends it on destroy. onViewCreated sets up the sheet behavior, whose callback
 * dismisses the dialog once the sheet is hidden. onDestroyView removes that callback and closes
 * OpenGraphInteractor.
 */
package com.bravebex.evry.presentation.comments.tutorial

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import app.ui.binding.ShareFeedbackTutorialBinding
import com.bravebex.evry.ColorResources
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.ThemeIds
import com.bravebex.evry.extensions.colorToHex
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.bravebex.evry.presentation.base.MessageView
import com.bravebex.evry.utils.HtmlUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import di.getInstance
import kotlin.LazyThreadSafetyMode
import opengraph.OpenGraphInteractor

class ShareFeedbackTutorialFragment : BaseMoxyDialogFragment<ShareFeedbackTutorialBinding>(), MessageView {

    @InjectPresenter
    lateinit var presenter: ShareFeedbackPresenter

    /**
     * Non-null only between onViewCreated and onDestroyView.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null

    /**
     * The key must match the one written in newInstance. A missing argument yields a null string
     * before toStringOrEmpty.
     */
    private val resultCode by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString("KEY_RESULT_CODE").toStringOrEmpty()
    }

    override fun createBinding(): ShareFeedbackTutorialBinding =
        ShareFeedbackTutorialBinding.inflate(layoutInflater)

    /**
     * Moxy calls this to create the presenter; the result code is copied in before the presenter
     * is used.
     */
    @ProvidePresenter
    fun createPresenter(): ShareFeedbackPresenter =
        getScope().getInstance(ShareFeedbackPresenter::class)
            .apply { this.resultCode = this@ShareFeedbackTutorialFragment.resultCode }

    override fun getTheme(): Int = ThemeIds.BottomSheetDialogTheme

    override fun getScreenName(): String = "ShareFeedbackTutorialFragment"

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(context, theme).apply {
            // This expands the dialog's own behavior. The inner container gets a separate behavior
            // in setupPanelBehavior.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Outside taps do not close the sheet; it closes through the button or by being swiped
            // hidden.
            setCanceledOnTouchOutside(false)
        }

    override fun onDestroyView() {
        // Removed before nulling so that a late state change cannot call dismiss on a fragment
        // whose view is gone.
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetListener)
        bottomSheetBehavior = null
        OpenGraphInteractor.instance.close()
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // statusBarColor only takes effect while this flag is set.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = context.getColorById(ColorResources.colorTransparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPanelBehavior()
        // This must follow setupPanelBehavior, which leaves the sheet hidden; in the other order
        // the sheet would stay hidden.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        withBinding {
            // The placeholder is replaced with a hex color before parsing, so the HTML markup in
            // the string shows the accent color; the description does the same with the primary
            // text color.
            titleTextView.text = HtmlUtils.parseHtml(
                getString(StringResourceIds.flat_share_feedback_tutorial_title)
                    .replace(
                        "%tutorialTextColor%",
                        context.colorToHex(ColorResources.colorAccent)
                    )
            )
            descriptionTextView.text = HtmlUtils.parseHtml(
                getString(StringResourceIds.flat_share_feedback_tutorial_description)
                    .replace(
                        "%titleTextColor%",
                        context.colorToHex(ColorResources.textColorPrimary)
                    )
            )
            awesomeButton.setOnClickListener {
                dismiss()
            }
        }
    }

    private fun setupPanelBehavior() {
        withBinding {
            // BottomSheetBehavior.from throws unless containerLayout's layout params carry a
            // BottomSheetBehavior.
            bottomSheetBehavior = BottomSheetBehavior.from(containerLayout).apply {
                isHideable = true
                // With hideable and skipCollapsed set, a downward swipe goes straight to hidden,
                // and the callback then dismisses the dialog.
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_HIDDEN
                addBottomSheetCallback(bottomSheetListener)
            }
        }
    }

    private val bottomSheetListener = object : BottomSheetBehavior.BottomSheetCallback() {

        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Hiding the sheet is the only state change that closes the dialog; other states are
            // ignored.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss()
            }
        }
    }

    companion object {

        /**
         * Pass an empty code to close without sending any router result.
         */
        fun newInstance(resultCode: String) = ShareFeedbackTutorialFragment().apply {
            arguments = bundleOf("KEY_RESULT_CODE" to resultCode)
        }
    }
}
