/*
 * Shows the author agreement as an expanded bottom sheet and forwards its taps to
 * AuthorAgreementPresenter, which reports the outcome under a result code. newInstance stores that
 * code in the arguments. It is read lazily and copied into the presenter when Moxy calls
 * createPresenter, so it is in place before any tap is handled. Taps on the card, the agreement
 * links and the link view lead to signing, opening the agreement page and accepting. The presenter
 * closes the sheet through onDismiss.
 */
package com.bravebex.evry.presentation.comments.authoragreement

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.app.Dialog
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.os.bundleOf
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.colorToHex
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.bravebex.evry.utils.TextFormatter
import com.bravebex.flat.utils.StringUtils
import com.bravebex.mobile.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlin.LazyThreadSafetyMode
import di.PresenterProvider
import databinding.FragmentAuthorAgreementBinding

class AuthorAgreementFragment :
    BaseMoxyDialogFragment<FragmentAuthorAgreementBinding>(),
    CharityBarView {

    companion object {
        private const val KEY_RESULT_CODE = "KEY_RESULT_CODE"

        /**
         * Keeping the code in the arguments lets it be recovered when the fragment is recreated
         * from saved state.
         */
        fun newInstance(resultCode: String): AuthorAgreementFragment {
            return AuthorAgreementFragment().apply {
                arguments = bundleOf(KEY_RESULT_CODE to resultCode)
            }
        }
    }

    override val fragmentTag: String = "`6BDADFA5B7608D402A97D5C8C003DEA19760898A13FA3A2B7B0DBC2F507EAE9E"

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    /**
     * Falls back to an empty string when there are no arguments or no such key.
     */
    private val resultCode by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(KEY_RESULT_CODE) ?: ""
    }

    @InjectPresenter
    lateinit var presenter: AuthorAgreementPresenter

    /**
     * Opens expanded, so the whole agreement shows without dragging, and a tap outside cancels the
     * sheet.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(context, theme).apply {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            setCanceledOnTouchOutside(true)
        }
    }

    /**
     * Called by the presenter after it has sent a result, to close the dialog.
     */
    override fun onDismiss() {
        super.dismiss()
    }

    override fun createBinding(): FragmentAuthorAgreementBinding {
        return FragmentAuthorAgreementBinding.inflate(layoutInflater)
    }

    /**
     * Runs once the dialog window exists; a status bar colour only takes effect when the window
     * draws system bar backgrounds, so the flag is added before the transparent colour is set.
     */
    override fun onStart() {
        super.onStart()

        dialog
            ?.window
            ?.also { window ->
                @Suppress("DEPRECATION")
                window.addFlags(
                    WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                )

                window.statusBarColor = window.context.getColorById(R.color.colorTransparent)
            }
    }

    /**
     * Moxy calls this to build the presenter; its resultCode starts empty, so it is set here
     * before any action sends a result.
     */
    @ProvidePresenter
    fun createPresenter(): AuthorAgreementPresenter =
        PresenterProvider
            .getInstance(getScope(), AuthorAgreementPresenter::class)
            .apply {
                resultCode = this@AuthorAgreementFragment.resultCode
            }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        withBinding {
            cardView.setOnClickListener {
                presenter.onSignAgreementClicked()
            }

            // The HTML string holds a colour placeholder that is replaced with the accent colour
            // as hex before parsing, so the highlighted text matches the theme.
            connectInfluencer.text = TextFormatter.fromHtml(
                getString(R.string.flat_become_influencer)
                    .replace(
                        oldValue = "%influencerTextColor%",
                        newValue = context.colorToHex(R.color.colorAccent)
                    )
            )

            // Set as SPANNABLE, with LinkMovementMethod below, so the clickable spans from
            // getAgreementLinksText receive taps; their callback opens the agreement page.
            originalsLinks.setText(
                StringUtils
                    .getAgreementLinksText(
                        context,
                        {
                            presenter.openAgreementDetails()
                        }
                    ),
                TextView.BufferType.SPANNABLE
            )
            originalsLinks.linksClickable = true
            originalsLinks.movementMethod = LinkMovementMethod.getInstance()

            // This tap sends a Finish result without signing and closes the sheet.
            link.setOnClickListener {
                presenter.accept()
            }
        }
    }
}
