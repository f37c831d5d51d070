/*
 * Shows the sign-in choices as a bottom sheet dialog whose presenter drives it through the
 * SigninView methods. The sheet starts hidden and appears only when the presenter calls
 * expandSheet. Closing, cancelling or swiping it to hidden all end in onDismiss, which asks the
 * presenter to complete and navigate. Sign-in activity results and taps on the legal links in the
 * policy text are handed to the presenter as well.
 */
package com.bravebex.evry.presentation.signin

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf

import app.ui.binding.BottomSheetSigninBinding

import com.bravebex.evry.ColorResources
import com.bravebex.evry.Font
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.ThemeIds
import com.bravebex.evry.extensions.colorToHex
import com.bravebex.evry.extensions.getColorById
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.setViewInvisible
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyDialogFragment
import com.bravebex.evry.utils.HtmlUtils
import com.bravebex.flat.utils.CustomTypefaceSpan
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import di.getInstance

import kotlin.LazyThreadSafetyMode

class SigninBottomSheetFragment : BaseMoxyDialogFragment<BottomSheetSigninBinding>(), SigninView {

    companion object {

        /**
         * Argument keys written by newInstance and read lazily below; a missing value is read as
         * an empty string.
         */
        const val KEY_RESULT_CODE = "KEY_RESULT_CODE"
        const val KEY_FIREBASE_SING_IN_RESULT_CODE = "KEY_FIREBASE_SING_IN_RESULT_CODE"

        /**
         * Both strings go into the fragment arguments, which the framework restores when it
         * recreates the fragment.
         */
        fun newInstance(
                resultCode: String,
                firebaseSignInResultCode: String
        ) = SigninBottomSheetFragment().apply {
            arguments = bundleOf(
                    KEY_RESULT_CODE to resultCode,
                    KEY_FIREBASE_SING_IN_RESULT_CODE to firebaseSignInResultCode
            )
        }

    }

    /**
     * Read by onDismiss, onActivityResult, the click listeners and the legal-link spans, so it
     * must be assigned before any of them runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: SigninBottomSheetPresenter

    /**
     * Gets the presenter from activityInjector and passes it both argument strings before
     * returning it.
     */
    fun createPresenter(): SigninBottomSheetPresenter =
        getInstance(activityInjector, SigninBottomSheetPresenter::class).also {
            it.setRedirectUrl(resultCode)
            it.setCountryCode(firebaseSignInResultCode)
        }

    override fun getScreenName() = "SigninBottomSheetFragment"

    override fun getTheme(): Int = ThemeIds.BottomSheetDialogTheme

    /**
     * NONE is used because the value is read only on the main thread; the first read caches it.
     */
    private val resultCode by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(KEY_RESULT_CODE) ?: ""
    }

    private val firebaseSignInResultCode by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString(KEY_FIREBASE_SING_IN_RESULT_CODE) ?: ""
    }

    /**
     * Set in onViewCreated and cleared in onDestroyView; while it is null, expandSheet, disableUI
     * and enableUI skip their behavior changes.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null

    /**
     * Resolved on first use and needs an attached context, since requireContext throws otherwise.
     */
    private val accentColor: String by lazy(LazyThreadSafetyMode.NONE) {
        requireContext().colorToHex(ColorResources.colorAccent)
    }

    private val bottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(
                bottomSheet: View,
                newState: Int
            ) {
                // Swiping the sheet down to hidden dismisses the dialog, which runs onDismiss and
                // so completeAndNavigate.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }

            override fun onSlide(
                bottomSheet: View,
                slideOffset: Float
            ) {
                //no action
            }
        }


    /**
     * Uses the style returned by getTheme.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(requireContext(), theme)

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog has been created; the flag lets the transparent
        // status bar colour take effect.
        dialog?.window?.apply {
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
            // The sheet starts hidden and stays invisible until expandSheet sets it to expanded;
            // skipCollapsed makes a downward drag go straight to hidden, which fires the callback.
            val behavior = BottomSheetBehavior.from(containerLayout)
            behavior.isHideable = true
            behavior.skipCollapsed = true
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
            behavior.addBottomSheetCallback(bottomSheetCallback)
            bottomSheetBehavior = behavior
            setupPolicyText()
            // OR keeps the existing paint flags and adds the underline.
            firebaseButton.paintFlags = firebaseButton.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            addListeners()
        }
    }

    override fun onDestroyView() {
        // Removing the callback stops a late state change from calling dismiss after the view is
        // gone.
        bottomSheetBehavior?.removeBottomSheetCallback(bottomSheetCallback)
        bottomSheetBehavior = null
        super.onDestroyView()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1043 is the request code used for the Google sign-in intent
        if (requestCode == 1043) {
            presenter.onGoogleActivityResult(
                    requestCode,
                    resultCode,
                    data
            )
        } else {
            presenter.onFacebookActivityResult(
                    requestCode,
                    resultCode,
                    data
            )
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs before super on every dismissal path: the close button, a swipe to hidden, and a
        // cancel.
        presenter.completeAndNavigate()
        super.onDismiss(dialog)
    }

    override fun createBinding() = BottomSheetSigninBinding.inflate(layoutInflater)

    override fun showMoneyFeedbackMessage(isMoneyEnabled: Boolean) {
        // The placeholder is replaced with the accent hex before HTML parsing, so markup that
        // refers to it is coloured with the accent. The flag does not change the message chosen.
        val messageResId = StringResourceIds.flat_sign_in_to_share_feedback_money_disable
        binding?.signInTitleTextView?.text =
            HtmlUtils.parseHtml(
                requireContext().getString(messageResId)
                    .replace(
                            "%signInTextColor%",
                            accentColor
                    )
            )
    }

    override fun showLinkAccountMessage(isMoneyEnabled: Boolean) {
        // The flag only picks which of the two strings is shown.
        val messageRes = if (isMoneyEnabled) {
            StringResourceIds.flat_link_account_message_enable
        } else {
            StringResourceIds.flat_link_account_message_disable
        }
        binding?.signInTitleTextView?.text = requireContext().getString(messageRes)
    }

    /**
     * Blocks every way to leave while sign-in runs: back or cancel, an outside touch, and a drag
     * to hidden. The close icon goes invisible but keeps its layout space.
     */
    override fun disableUI() {
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        bottomSheetBehavior?.isHideable = false
        bottomSheetBehavior?.isDraggable = false
        withBinding {
            closeImageView.setViewInvisible()
            progressBarLayout.showView()
            termsAndPolicy.alpha = 0.3f
            termsAndPolicy.setLinksClickable(false)
            firebaseButton.alpha = 0.3f
            firebaseButton.isClickable = true
        }
    }

    override fun enableUI() {
        // Restores each setting that disableUI changed.
        isCancelable = true
        dialog?.setCanceledOnTouchOutside(true)
        bottomSheetBehavior?.isHideable = true
        bottomSheetBehavior?.isDraggable = true
        withBinding {
            closeImageView.showView()
            progressBarLayout.hideView()
            termsAndPolicy.alpha = 1f
            termsAndPolicy.setLinksClickable(true)
            firebaseButton.alpha = 1f
            firebaseButton.isClickable = true
        }
    }

    override fun hideGoogleAndFacebookSignIn() {
        withBinding {
            facebookButton.hideView()
            googleButton.hideView()
        }
    }

    /**
     * The two provider buttons are shown one at a time; each of these methods hides the other.
     */
    override fun showFacebookButton() {
        withBinding {
            facebookButton.showView()
            googleButton.hideView()
        }
    }

    override fun showGoogleButton() {
        withBinding {
            facebookButton.hideView()
            googleButton.showView()
        }
    }

    override fun hideSignInButton() {
        binding?.firebaseButton?.hideView()
    }

    /**
     * The result comes back through onActivityResult with the same request code and is routed to
     * the Google handler.
     */
    override fun startSignIn(signInIntent: Intent) {
        startActivityForResult(
                signInIntent,
                1043
        )
    }

    override fun expandSheet() {
        // Moves the sheet out of the hidden state set in onViewCreated.
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun showSignInError() {
        showToastFromResource(StringResourceIds.flat_error_while_sign_in)
    }

    private fun addListeners() {
        withBinding {
            closeImageView.setOnClickListener {
                dismiss()
            }
            googleButton.setOnClickListener {
                presenter.signInWithGoogle()
            }
            facebookButton.setOnClickListener {
                // The Facebook flow receives the fragment itself.
                presenter.signInWithFacebook(this@SigninBottomSheetFragment)
            }
            firebaseButton.setOnClickListener {
                presenter.startFirebaseSignIn()
            }
        }
    }

    /**
     * Styles the last span.length characters of the builder, so it must run right after that span
     * is appended. It falls back to DEFAULT_BOLD when the font cannot be loaded.
     */
    private fun applyBoldSpan(
        stringBuilder: SpannableStringBuilder,
        span: Spanned
    ) {
        val font = ResourcesCompat.getFont(requireContext(), Font.roboto_medium) ?: Typeface.DEFAULT_BOLD
        stringBuilder
            .setSpan(
                CustomTypefaceSpan(font),
                stringBuilder.length - span.length,
                stringBuilder.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
    }

    /**
     * Covers the same tail range as applyBoldSpan and passes type to presenter.openLegalLink when
     * tapped.
     */
    private fun applyClickableSpan(
        stringBuilder: SpannableStringBuilder,
        span: Spanned,
        type: Int
    ) {
        stringBuilder
            .setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        presenter.openLegalLink(type)
                    }
                },
                stringBuilder.length - span.length,
                stringBuilder.length,
                0
            )
    }

    /**
     * Appends the span, then makes that range clickable and bold. For example, a builder of length
     * 30 with a 12-character span grows to 42, and both spans cover 30 to 42.
     */
    private fun appendSpan(
        spannableStringBuilder: SpannableStringBuilder,
        span: Spanned,
        type: Int
    ) {
        spannableStringBuilder
            .append(span)
            .also { stringBuilder ->
                applyClickableSpan(
                        stringBuilder,
                        span,
                        type
                )
                applyBoldSpan(
                        stringBuilder,
                        span
                )
            }
    }

    /**
     * Builds the text: the leading sentence, a line break, the usage policy (type 2), the text in
     * between, and the permissions policy (type 1).
     */
    private fun setupPolicyText() {
        val usagePolicy = HtmlUtils.parseHtml(getString(StringResourceIds.usage_policy))
        val permissionsPolicy = HtmlUtils.parseHtml(getString(StringResourceIds.permissions_policy))
        val beforePolicy = SpannableStringBuilder(getString(StringResourceIds.before_usage_policy_and_terms_of_use))
            .append("\n")
        appendSpan(
                beforePolicy,
                usagePolicy,
                2
        )
        beforePolicy.append(" ")
            .append(getString(StringResourceIds.between_usage_policy_and_terms_of_use))
            .append(" ")
        appendSpan(
                beforePolicy,
                permissionsPolicy,
                1
        )
        binding
            ?.termsAndPolicy
            ?.apply {
                // Without LinkMovementMethod the ClickableSpans never receive taps.
                movementMethod = LinkMovementMethod.getInstance()
                setText(
                        beforePolicy,
                        TextView.BufferType.SPANNABLE
                )
            }
    }
}
