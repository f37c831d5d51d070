/*
 * Shows the hide-ads tutorial as a bottom-sheet dialog and passes its button taps to
 * HideAdsPresenter. The sheet behavior is built in onViewCreated in the hidden state and is raised
 * only when the presenter calls expandSheet. Swiping it back to hidden fires the callback, which
 * dismisses the dialog. The callback is detached and the behavior cleared in onDestroyView, and
 * onStart makes the status bar transparent.
 */
package com.bravebex.evry.presentation.tutorials.hideads

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import bindings.HideAdsTutorialBinding
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.colorToHex
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.bravebex.evry.utils.TextFormatter
import com.bravebex.mobile.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import di.getInstance

class HideAdsTutorialFragment : BaseMoxyDialogFragment<HideAdsTutorialBinding>(), HideAdsView {
  /**
   * Set only between onViewCreated and onDestroyView; outside that span expandSheet does nothing.
   */
  private var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null
  private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

    override fun onStateChanged(bottomSheet: View, newState: Int) {
      when (newState) {
        BottomSheetBehavior.STATE_HIDDEN -> dismiss()
        else -> Unit
      }
    }
  }

  lateinit var presenter: HideAdsPresenter

  fun providePresenter(): HideAdsPresenter = scope.getInstance(HideAdsPresenter::class)

  override fun getTheme(): Int = R.style.BottomSheetDialogTheme

  override fun expandSheet() {
    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    return BottomSheetDialog(requireContext(), theme)
  }

  override fun onDestroyView() {
    bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
    bottomSheetBehavior = null
    super.onDestroyView()
  }

  override fun onDismiss() {
    dismiss()
  }

  override fun onStart() {
    super.onStart()
    dialog?.window?.apply {
      // The window must draw system bar backgrounds for the statusBarColor set below to take
      // effect.
      addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
      statusBarColor = context.getColorById(R.color.colorTransparent)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    withBinding {
      bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout).apply {
        isHideable = true
        skipCollapsed = true
        // Starts hidden so expandSheet can raise it; with skipCollapsed a downward swipe goes
        // straight to hidden and so closes the dialog.
        state = BottomSheetBehavior.STATE_HIDDEN
        addBottomSheetCallback(bottomSheetCallback)
      }

      // The title's colour placeholder is swapped, case-sensitively, for the accent colour's hex
      // value before the text is parsed as HTML.
      titleTextView.text = TextFormatter.fromHtml(
        getString(R.string.flat_subscription_tutorial_title)
          .replace(
            oldValue = "%tutorialTextColor%",
            newValue = context.colorToHex(R.color.colorAccent),
            ignoreCase = false
          )
      )

      enableAdsButton.setOnClickListener { presenter.onEnableAdsClicked() }
      turnOffAdsButton.setOnClickListener { presenter.onTurnOffAdsClicked() }
      closeButton.setOnClickListener { dismiss() }
    }
  }

  override fun createBinding(): HideAdsTutorialBinding {
    return HideAdsTutorialBinding.inflate(layoutInflater)
  }

  override fun getScreenName(): String = "`B2F085BAAF2A5DD09DCCB6800ED548E09760898A13FA3A2B7B0DBC2F507EAE9E"

  companion object {
    fun newInstance() = HideAdsTutorialFragment()
  }
}
