/*
 * Shows the guide choice as a bottom-sheet dialog. newInstance stores the result code in the
 * arguments. onViewCreated reads the code back and gives it to the presenter before wiring the
 * confirm and cancel options, so the presenter knows which request it answers. The sheet opens
 * fully expanded, and onStart makes the status bar transparent. Cancel notifies the presenter and
 * closes the sheet directly; the view's onDismiss callback also closes it.
 */
package com.bravebex.evry.presentation.gamification.experience.board

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.toStringOrEmpty
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.bravebex.mobile.R
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.GuideMenuBinding
import di.getInstance

class GuideMenuFragment : BaseMoxyDialogFragment<GuideMenuBinding>(),
    GuideMenuView {

    lateinit var presenter: GuideMenuPresenter

    override fun getScreenName() = "`4C1A54E87CE0C24FCA6A634FEAFA44BC07A44C966A4DED52A6F30A0EB7F5BC8A"

    override fun createBinding(): GuideMenuBinding =
        GuideMenuBinding.inflate(layoutInflater)

    fun createPresenter(): GuideMenuPresenter {
        return appInjector.getInstance(GuideMenuPresenter::class)
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    companion object {
        fun newInstance(resultCode: String) =
            GuideMenuFragment()
                .apply {
                    // This key must match the one read in onViewCreated, or the presenter receives
                    // the empty fallback.
                    arguments = bundleOf("KEY_RESULT_CODE" to resultCode)
                }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(context, theme).apply {
            // With the state set to expanded, the sheet opens at full height instead of starting
            // in its collapsed peek state.
            behavior.state = STATE_EXPANDED
        }
    }

    override fun onDismiss() {
        dismiss()
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            window?.apply {
                // The window only applies statusBarColor when it draws the system bar backgrounds,
                // so the flag is set before the colour.
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = context.getColorById(R.color.colorTransparent)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument or bundle falls back through toStringOrEmpty, so setResultCode always
        // receives a non-null string.
        val resultCode: String = arguments?.getString("KEY_RESULT_CODE").toStringOrEmpty()
        presenter.setResultCode(resultCode)

        addListeners()
    }


    private fun addListeners() {
        withBinding {
            confirmOption.setOnClickListener {
                presenter.onConfirmClicked()
            }
            cancelOption.setOnClickListener {
                presenter.onCancelClicked()
                // The sheet is closed right after the presenter is told about the cancel.
                dismiss()
            }
        }
    }
}
