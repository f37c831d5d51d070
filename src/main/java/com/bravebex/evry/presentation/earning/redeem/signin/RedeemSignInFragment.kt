/*
 * Shows a bottom-sheet dialog that asks the user to sign in before redeeming. The result code from
 * the arguments is handed to the presenter as phoneNumber when Moxy creates it. The sheet starts
 * hidden and appears only when the view's expand is called. Once the sheet reaches the hidden
 * state the dialog is dismissed, and every dismissal is reported to the presenter. The policy text
 * carries two bold clickable links that ask the presenter to open a legal page.
 */
package com.bravebex.evry.presentation.earning.redeem.signin

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.colorToHex
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.bravebex.evry.utils.TextFormatter
import com.bravebex.flat.utils.CustomTypefaceSpan
import com.bravebex.mobile.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.FragmentRedeemSignInBinding
import di.getInstance
import kotlin.LazyThreadSafetyMode

class RedeemSignInFragment : BaseMoxyDialogFragment<FragmentRedeemSignInBinding>(), RedeemSignInView {
    @InjectPresenter
    lateinit var presenter: RedeemSignInPresenter

    /**
     * Read once from the arguments. A missing bundle or key gives an empty string.
     */
    private val resultCode: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(KEY_RESULT_CODE).orEmpty()
    }
    /**
     * Hex form of the accent color, substituted into the title HTML placeholder.
     */
    private val accentColor: String by lazy(LazyThreadSafetyMode.NONE) {
        context.colorToHex(R.color.colorAccent)
    }
    /**
     * Set in onViewCreated and cleared in onDestroyView, so it is null whenever no view exists.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<LinearLayout>? = null
    /**
     * Dismisses the dialog as soon as the sheet reaches the hidden state, including when the user
     * drags it away.
     */
    private val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                dismiss()
            }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
        }
    }

    /**
     * Moxy calls this to build the presenter, and phoneNumber is assigned before the presenter is
     * returned.
     */
    @ProvidePresenter
    fun createPresenter(): RedeemSignInPresenter =
        getScope().getInstance(RedeemSignInPresenter::class).apply {
            phoneNumber = resultCode
        }

    override fun createBinding(): FragmentRedeemSignInBinding =
        FragmentRedeemSignInBinding.inflate(layoutInflater)

    /**
     * Called through RedeemSignInView to reveal the sheet. It does nothing while the behavior is
     * null, that is, before onViewCreated or after onDestroyView.
     */
    override fun expand() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    override fun getScreenName(): String =
        "`925598D7CC90B6B1FF42BCA362AF5E5CE9642E99357D8E415366BD12C5DD1222"

    /**
     * The dialog uses the theme returned by getTheme.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(context, theme)

    /**
     * Removes the callback and drops the behavior before the base teardown, so no hidden-state
     * event can call dismiss after the view is gone.
     */
    override fun onDestroyView() {
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
        bottomSheetBehavior = null
        super.onDestroyView()
    }

    /**
     * The presenter is notified before the base dismissal handling runs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        presenter.onDismiss()
        super.onDismiss(dialog)
    }

    /**
     * Asks the window to draw the system bar backgrounds, then sets the status bar to the
     * transparent color.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            statusBarColor = context.getColorById(R.color.colorTransparent)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            // Because skipCollapsed is set, the sheet moves between hidden and expanded without a
            // collapsed step. It starts hidden until expand is called.
            bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetContainer).apply {
                isHideable = true
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_HIDDEN
                addBottomSheetCallback(bottomSheetCallback)
            }
            setupPolicyText()
            closeButton.setOnClickListener { dismiss() }
            signInButton.setOnClickListener { presenter.signIn() }
            // The placeholder is replaced with the hex color before the HTML is parsed, so the
            // parsed title picks up the accent color.
            titleTextView.text = TextFormatter.fromHtml(
                context.getString(R.string.flat_sign_in_to_redeem)
                    .replace("%signInTextColor%", accentColor)
            )
        }
    }

    /**
     * Builds the intro text, a line break, the usage-policy link (page 2), the joining text, then
     * the permissions-policy link (page 1). LinkMovementMethod is what lets the ClickableSpans
     * receive taps.
     */
    private fun setupPolicyText() {
        val usagePolicyText = TextFormatter.fromHtml(getString(R.string.usage_policy))
        val permissionsPolicyText = TextFormatter.fromHtml(getString(R.string.permissions_policy))
        getBinding()?.policyTextView?.apply {
            movementMethod = LinkMovementMethod.getInstance()
            setText(
                SpannableStringBuilder(getString(R.string.before_usage_policy_and_terms_of_use))
                    .append("\n")
                    .appendPolicyLink(usagePolicyText, 2)
                    .append(" ")
                    .append(getString(R.string.between_usage_policy_and_terms_of_use))
                    .append(" ")
                    .appendPolicyLink(
                        permissionsPolicyText,
                        1
                    ), TextView.BufferType.SPANNABLE
            )
        }
    }

    /**
     * Both spans locate the link from the builder's current length. They must run right after
     * append, before any more text is added.
     */
    private fun SpannableStringBuilder.appendPolicyLink(
        link: Spanned,
        legalPage: Int
    ) = apply {
        append(link)
            .applyClickSpan(link, legalPage)
            .applyBoldSpan(link)
    }

    private fun SpannableStringBuilder.applyClickSpan(
        link: Spanned,
        legalPage: Int
    ) = apply {
        // Covers the last link.length characters. For example, if the builder holds 40 chars and
        // the link is 12, the span covers 28 to 40.
        setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    presenter.openLegalPage(legalPage)
                }
            },
            length - link.length,
            length,
            0
        )
    }

    /**
     * Uses the roboto_medium font and falls back to DEFAULT_BOLD when getFont returns null. The
     * exclusive flags keep text later inserted at either edge outside the span.
     */
    private fun SpannableStringBuilder.applyBoldSpan(font: Spanned) = apply {
        setSpan(
            CustomTypefaceSpan(
                ResourcesCompat.getFont(
                    context,
                    R.font.roboto_medium
                ) ?: Typeface.DEFAULT_BOLD
            ),
            length - font.length,
            length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }

    companion object {
        private const val KEY_RESULT_CODE = "KEY_RESULT_CODE"

        /**
         * Storing the code in arguments lets the lazy resultCode read it back after the fragment
         * is recreated.
         */
        fun newInstance(resultCode: String) = RedeemSignInFragment().apply {
            arguments = bundleOf(KEY_RESULT_CODE to resultCode)
        }
    }
}
