/*
 * Bottom-sheet dialog that shows the first save-to-space tutorial. Its presenter opens the sheet.
 * The sheet's behavior starts hidden in onViewCreated, and the presenter then fills the step texts
 * and calls expandPanel. Both buttons hide the sheet, and the sheet callback dismisses the dialog
 * once the state reaches hidden. Each text resource has its %tutorialTextColor% placeholder
 * replaced with a hex color before it is parsed as HTML.
 */
package com.bravebex.evry.presentation.spaces.tutorial

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.app.Dialog
import android.os.Bundle
import android.text.Spanned
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.SaveToSpaceTutorialBinding
import com.bravebex.evry.ColorResources
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.ThemeIds
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.colorToHex
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.bravebex.evry.utils.HtmlUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import di.getInstance
import app.settings.BrowserMode

class SaveToSpaceTutorialFragment : BaseMoxyDialogFragment<SaveToSpaceTutorialBinding>(),
    SaveToSpaceTutorialView {

    companion object

    @InjectPresenter
    lateinit var presenter: SaveToSpaceTutorialPresenter

    @ProvidePresenter
    fun providePresenter(): SaveToSpaceTutorialPresenter =
        scope.getInstance(SaveToSpaceTutorialPresenter::class)

    /**
     * Computed on first use without synchronization; used for the three step texts.
     */
    private val tutorialColor: String by lazy(LazyThreadSafetyMode.NONE) {
        context.colorToHex(ColorResources.textColorPrimary)
    }
    private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null
    /**
     * The title uses the accent color, while the steps use the primary text color.
     */
    private val title: Spanned by lazy(LazyThreadSafetyMode.NONE) {
        HtmlUtils.parseHtml(
            getString(StringResourceIds.flat_first_save_to_space_tutorial_title)
                .replace("%tutorialTextColor%", context.colorToHex(ColorResources.colorAccent))
        )
    }
    private val sheetCallback = TutorialSheetCallback()

    override fun getTheme() = ThemeIds.BottomSheetDialogTheme

    override fun getScreenName() = "SaveToSpaceTutorialFragment"

    override fun createBinding() = SaveToSpaceTutorialBinding.inflate(layoutInflater)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog is not cancelled by touching outside it, so it closes only through the
        // buttons or by dragging the sheet down until it hides.
        val bottomSheetDialog = BottomSheetDialog(requireContext(), theme)
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        bottomSheetDialog.setCanceledOnTouchOutside(false)
        return bottomSheetDialog
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // This flag must be set for setStatusBarColor to take effect. The status bar is then
            // made transparent.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            setStatusBarColor(context.getColorById(ColorResources.colorTransparent))
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        // The behavior must exist before the click listeners run, because they set its state
        // through it.
        initPanelBehavior()

        withBinding {
            titleTextView.text = title
            closeButton.setOnClickListener {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            }
            awesomeButton.setOnClickListener {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
    }

    /**
     * The callback is removed and the reference cleared, so later state calls through the nullable
     * behavior do nothing.
     */
    override fun onDestroyView() {
        bottomSheetBehavior?.removeBottomSheetCallback(sheetCallback)
        bottomSheetBehavior = null

        super.onDestroyView()
    }

    /**
     * The sheet starts hidden; skipCollapsed makes a downward drag go straight to hidden, which
     * then triggers dismiss.
     */
    private fun initPanelBehavior() = withBinding {
        bottomSheetBehavior = BottomSheetBehavior.from(containerLayout).apply {
            isHideable = true
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_HIDDEN
            addBottomSheetCallback(sheetCallback)
        }
    }

    /**
     * Step 2 always gets the standard text and its save image is hidden.
     */
    override fun initTutorial(mode: BrowserMode) = withBinding {
        step1TitleTextView.text = HtmlUtils.parseHtml(
            getString(StringResourceIds.flat_first_save_to_space_tutorial_step_1)
                .replace("%tutorialTextColor%", tutorialColor)
        )
        step3TitleTextView.text = HtmlUtils.parseHtml(
            getString(StringResourceIds.flat_first_save_to_space_tutorial_step_3)
                .replace("%tutorialTextColor%", tutorialColor)
        )
        step2SaveImageView.hideView()
        step2TitleTextView.text = HtmlUtils.parseHtml(
            getString(StringResourceIds.flat_first_save_to_space_tutorial_standard_step_2)
                .replace("%tutorialTextColor%", tutorialColor)
        )

    }

    override fun expandPanel() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private inner class TutorialSheetCallback : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(
            bottomSheet: View,
            newState: Int
        ) {
            // Hiding the sheet by any route, whether a button or a drag, ends in dismissing the
            // dialog.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss()
            }
        }

        override fun onSlide(
            bottomSheet: View,
            slideOffset: Float
        ) {
        }
    }

}
