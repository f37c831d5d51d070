/*
 * Shows a tutorial as a bottom sheet dialog with an ad-shield control whose state the presenter
 * pushes in. The dialog is built already expanded, and onViewCreated takes the BottomSheetBehavior
 * of containerLayout, makes it hideable and registers a callback that dismisses the fragment once
 * the sheet is hidden. Taps on the icon go to the presenter, and the other two buttons close the
 * sheet. The presenter later calls setAdshieldState, openApp or dismiss. The behavior and callback
 * are tied to one view instance and are detached again in onDestroyView.
 */
package com.bravebex.evry.presentation.prosubscription.tor

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.TorTutorialBinding
import com.bravebex.evry.ColorResources
import com.bravebex.evry.DrawableResources
import com.bravebex.evry.ThemeIds
import com.bravebex.evry.appextensions.ExtensionStatus
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.getDrawableOrNull
import com.bravebex.evry.extensions.openInPlayStore
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import di.getInstance

class TorTutorialFragment : BaseMoxyDialogFragment<TorTutorialBinding>(), TorTutorialView {

    override fun getScreenName(): String =
        "TorTutorialFragment"

    override fun getTheme(): Int {
        return ThemeIds.BottomSheetDialogTheme
    }

    @InjectPresenter
    lateinit var presenter: TorTutorialPresenter

    @ProvidePresenter
    fun createPresenter(): TorTutorialPresenter = scope.getInstance(TorTutorialPresenter::class)

    /**
     * Holds the behavior only so onDestroyView can remove the callback; it stays null until
     * onViewCreated runs.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null

    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback = object :
        BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Only the hidden state closes the dialog, and because skipCollapsed is set, a
            // downward swipe goes straight to hidden rather than stopping at collapsed.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    override fun createBinding(): TorTutorialBinding {
        return TorTutorialBinding.inflate(layoutInflater)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog's own sheet starts expanded, separate from the containerLayout behavior set
        // up in onViewCreated.
        return BottomSheetDialog(requireContext(), theme).apply {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onDestroyView() {
        // The callback is removed before the reference is cleared, so a destroyed view's behavior
        // can no longer call dismiss.
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
        bottomSheetBehavior = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // The system-bar-backgrounds flag is needed for the status bar color to be applied,
            // here made transparent over the sheet.
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = context.getColorById(ColorResources.colorTransparent)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            // BottomSheetBehavior.from throws IllegalArgumentException unless containerLayout's
            // parent gives it a BottomSheetBehavior.
            val behaviour = BottomSheetBehavior.from(containerLayout)
            behaviour.isHideable = true
            behaviour.skipCollapsed = true
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            behaviour.addBottomSheetCallback(bottomSheetCallback)
            bottomSheetBehavior = behaviour
            // The icon tap is passed to the presenter, which either switches the extension or
            // opens its store page and dismisses.
            adblockImageView.setOnClickListener { presenter.onActionClick() }
            awesomeButton.setOnClickListener { dismiss() }
            closeImageView.setOnClickListener { dismiss() }
        }

    }

    /**
     * Progress shows the spinner when visible and sets the icon INVISIBLE, which keeps its space.
     * Started shows the icon with a selected background. Every other status shows a plain icon.
     * For example, isVisible=false with Progress gives a GONE spinner and an INVISIBLE icon, while
     * isVisible=false with Started gives a GONE icon.
     */
    override fun setAdshieldState(isVisible: Boolean, state: ExtensionStatus) =
        withBinding {
            when (state) {
                ExtensionStatus.Progress -> {
                    adblockProgressView.visibility = if (isVisible) View.VISIBLE else View.GONE
                    adblockImageView.visibility = View.INVISIBLE
                }
                ExtensionStatus.Started -> {
                    adblockProgressView.visibility = View.GONE
                    adblockImageView.visibility = if (isVisible) View.VISIBLE else View.GONE
                    adblockImageView.background =
                        context.getDrawableOrNull(DrawableResources.background_dashboard_selected)
                }
                else -> {
                    adblockProgressView.visibility = View.GONE
                    adblockImageView.visibility = if (isVisible) View.VISIBLE else View.GONE
                    adblockImageView.background = null
                }
            }
        }

    override fun openApp(packageName: String) {
        // This sends the user to the Play Store listing for the package rather than launching it.
        context.openInPlayStore(packageName)
    }

}
