/*
 * Shows the special-feed tutorial start screen as a bottom-sheet dialog driven by
 * StartSpecialFeedTutorialPresenter. The sheet is created hidden in onViewCreated and slides open
 * when the presenter calls expand on first attach. The title is filled in when the presenter
 * delivers the profile name. Both buttons finish the tutorial through the presenter, which closes
 * the dialog through onDismiss; dragging the sheet to hidden dismisses it directly through
 * SheetCallback.
 */
package com.bravebex.evry.presentation.tutorials.ai.specialfeed

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import app.ui.binding.StartSpecialFeedTutorialBinding
import com.bravebex.evry.ColorResources
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.ThemeIds
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import di.getInstance

class StartSpecialFeedTutorialFragment :
    BaseMoxyDialogFragment<StartSpecialFeedTutorialBinding>(),
    StartSpecialFeedTutorialView {

    @InjectPresenter
    lateinit var presenter: StartSpecialFeedTutorialPresenter

    /**
     * Runs when Moxy builds the presenter and reads resultCode, so newInstance must have set the
     * arguments first; the value is stored as userName and later handed to the router as the
     * result code.
     */
    @ProvidePresenter
    fun createPresenter(): StartSpecialFeedTutorialPresenter =
        getInstance(scope, StartSpecialFeedTutorialPresenter::class)
            .apply { userName = resultCode }

    override fun getTheme(): Int = ThemeIds.BottomSheetDialogTheme

    override fun getScreenName(): String =
        StartSpecialFeedTutorialFragment::class.java.simpleName

    /**
     * Lazy because arguments is still unset while the constructor runs and is only assigned
     * afterwards in newInstance's apply block; a missing key falls back through toStringOrEmpty.
     */
    private val resultCode: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(KEY_RESULT_CODE).toStringOrEmpty()
    }

    /**
     * A single instance is kept so the same object can be removed again in onDestroyView.
     */
    private val bottomSheetCallback = SheetCallback()
    /**
     * Null before onViewCreated and after onDestroyView, so expand does nothing outside that
     * window.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null

    override fun createBinding() = StartSpecialFeedTutorialBinding.inflate(layoutInflater)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme)

    override fun onStart() {
        super.onStart()
        // Lets the dialog window draw behind a transparent status bar; this is done in onStart,
        // after onCreateDialog has built the dialog.
        dialog?.window?.run {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = context.getColorById(ColorResources.colorTransparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        withBinding {
            // The sheet starts hidden and waits for the presenter's expand; skipCollapsed makes a
            // downward drag go straight to hidden, and SheetCallback turns that into a dismiss.
            bottomSheetBehavior = BottomSheetBehavior.from(containerLayout).apply {
                isHideable = true
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_HIDDEN
                addBottomSheetCallback(bottomSheetCallback)
            }
        }

        addListeners()
    }

    override fun expand() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun showUserName(name: String) {
        withBinding {
            titleTextView.text = String.format(
                requireContext().getString(StringResourceIds.flat_special_feed_tutorial_start_title),
                name
            )
        }
    }

    /**
     * Detaches the callback and drops the behavior before the view is destroyed, so no state
     * change reaches the old sheet.
     */
    override fun onDestroyView() {
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
        bottomSheetBehavior = null
        super.onDestroyView()
    }

    override fun onDismiss() {
        dismiss()
    }

    private fun addListeners() {
        withBinding {
            // Both buttons complete the tutorial, and the flag tells the router whether to launch
            // flat mode: false for the close icon, true for the show button.
            closeImageView.setOnClickListener {
                presenter.completeTutorial(false)
            }
            showButton.setOnClickListener {
                presenter.completeTutorial(true)
            }
        }
    }

    private inner class SheetCallback : BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Reaching hidden closes the dialog without calling the presenter, so the tutorial is
            // not marked complete.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    companion object {
        private const val KEY_RESULT_CODE = "KEY_RESULT_CODE"
        /**
         * Puts the result code into the arguments under KEY_RESULT_CODE, where resultCode reads it
         * back.
         */
        fun newInstance(resultCode: String) = StartSpecialFeedTutorialFragment()
            .apply {
                arguments = bundleOf(
                    KEY_RESULT_CODE to resultCode
                )
            }
    }
}
