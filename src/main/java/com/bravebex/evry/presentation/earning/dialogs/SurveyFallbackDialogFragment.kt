/*
 * Shows a dialog with a styled description and two action buttons, passing each tap to
 * SurveyFallbackPresenter and then closing itself. The result code goes from createInstance into
 * the fragment arguments, and from there into the presenter when Moxy asks for it. Every call to
 * dismiss() reports to the presenter before the dialog closes.
 */
package com.bravebex.evry.presentation.earning.dialogs

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.text.SpannableString
import androidx.core.os.bundleOf
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.bravebex.evry.presentation.base.QuestsFeedView
import com.bravebex.flat.utils.StyledTextHelper
import com.bravebex.mobile.R
import databinding.SurveyFallbackBinding
import di.PresenterProvider
import kotlin.LazyThreadSafetyMode

class SurveyFallbackDialogFragment : BaseMoxyDialogFragment<SurveyFallbackBinding>(), QuestsFeedView {

    companion object {
        private const val KEY_RESULT_CODE = "KEY_RESULT_CODE"

        /**
         * The code is kept in the arguments bundle rather than in a field, so it is still there
         * when the system recreates the fragment.
         */
        fun createInstance(resultCode: String): SurveyFallbackDialogFragment =
            SurveyFallbackDialogFragment().apply {
                arguments = bundleOf(
                    KEY_RESULT_CODE to resultCode
                )
            }
    }

    @InjectPresenter
    lateinit var presenter: SurveyFallbackPresenter

    private val resultCode: String by lazy(LazyThreadSafetyMode.NONE) {
        // If the arguments or the key are missing, this falls back to an empty string. The value
        // is read only once, on first access.
        arguments?.getString(KEY_RESULT_CODE) ?: ""
    }

    override fun createBinding(): SurveyFallbackBinding = SurveyFallbackBinding.inflate(layoutInflater)

    @ProvidePresenter
    fun createPresenter(): SurveyFallbackPresenter {
        return PresenterProvider.getInstance(
            presenterScope(),
            SurveyFallbackPresenter::class
        ).apply {
            // The code is handed over as the presenter is built, before Moxy attaches any view to
            // it.
            setResultCode(resultCode)
        }
    }

    override fun getScreenName(): String = "`634612ADA593EDB36FD1E805D43048AEAA000A05C7126C05048889F019887C7B"

    override fun dismiss() {
        // The presenter is told first. Because both button handlers call dismiss(), a tap leads to
        // the button's callback and then to onDismiss.
        presenter.onDismiss()
        super.dismiss()
    }

    override fun initView() {
        withBinding {
            primaryActionTextView.setOnClickListener {
                presenter.onPrimaryActionClicked()
                dismiss()
            }
            secondaryActionTextView.setOnClickListener {
                presenter.onSecondaryActionClicked()
                dismiss()
            }
            descriptionTextView.apply {
                val fallbackText = SpannableString.valueOf(
                    requireContext().getString(
                        R.string.flat_pollfish_screenout_fallback_description
                    )
                )
                // Spans go onto the same SpannableString that is assigned to the view below, so
                // styling has to happen before the assignment.
                StyledTextHelper.applySpans(
                    requireContext(),
                    fallbackText
                )
                text = fallbackText
            }
        }
    }
}
