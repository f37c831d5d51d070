/*
 * Hosts an onboarding sign-in screen: three buttons send Google, Firebase and email sign-in
 * requests to the presenter, and a footer text holds two tappable legal links. The presenter calls
 * back through OnboardingWelcomeView to show or hide progress, reveal or hide buttons, report
 * errors and start a sign-in activity. The result of that activity comes back through
 * onActivityResult and goes to the presenter. onStart and onStop adjust the host activity's screen
 * orientation.
 */
package com.bravebex.evry.presentation.onboarding.ai.welcome

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.ui.binding.OnboardingWelcomeBinding
import com.bravebex.evry.Font
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.hideView
import com.bravebex.evry.extensions.lockOrientation
import com.bravebex.evry.extensions.showView
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.utils.HtmlUtils
import com.bravebex.flat.utils.CustomTypefaceSpan
import di.getInstance

class OnboardingWelcomeFragment : BaseMoxyFragment<OnboardingWelcomeBinding>(), OnboardingWelcomeView {
    @InjectPresenter
    lateinit var presenter: OnboardingWelcomePresenter

    @ProvidePresenter
    fun createPresenter(): OnboardingWelcomePresenter {
        // Moxy uses this method to build the @InjectPresenter instance, so the presenter comes
        // from activityInjector rather than from a default constructor.
        return activityInjector.getInstance(OnboardingWelcomePresenter::class)
    }

    companion object {
        fun newInstance(): OnboardingWelcomeFragment {
            return OnboardingWelcomeFragment()
        }
    }

    override fun createBinding(): OnboardingWelcomeBinding {
        return OnboardingWelcomeBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            googleButton.setOnClickListener {
                presenter.signInWithGoogle()
            }
            firebaseButton.setOnClickListener {
                presenter.onFirebaseSignInClicked()
            }
            skipButton.setOnClickListener {
                presenter.onEmailSignInClicked()
            }
            initPolicyText()
        }
    }

    /**
     * Builds text in this order: the intro string, a line break, the usage policy link (type 2), a
     * separator string with a space on each side, then the permissions policy link (type 1).
     */
    private fun initPolicyText() {
        val usagePolicy: Spanned = HtmlUtils.parseHtml(getString(StringResourceIds.usage_policy))
        val permissionsPolicy: Spanned = HtmlUtils.parseHtml(getString(StringResourceIds.permissions_policy))
        val builder: SpannableStringBuilder = SpannableStringBuilder(getString(StringResourceIds.before_usage_policy_and_terms_of_use))
            .append("\n")
        appendPolicySpan(builder, usagePolicy, 2)
        builder.append(" ").append(getString(StringResourceIds.between_usage_policy_and_terms_of_use)).append(" ")
        appendPolicySpan(builder, permissionsPolicy, 1)
        binding?.termsAndPolicy?.let { textView: TextView ->
            textView.movementMethod = LinkMovementMethod.getInstance()
            textView.setText(builder, TextView.BufferType.SPANNABLE)
            textView.setText(builder, TextView.BufferType.SPANNABLE)
        }
    }

    /**
     * Both span helpers find their range from the builder's current end, so they must run right
     * after the append and before any more text is added. For example, if the builder is 40 chars
     * long after appending a 12-char policy, the range is 28 to 40.
     */
    private fun appendPolicySpan(spannableStringBuilder: SpannableStringBuilder, span: Spanned, type: Int) {
        val builder = spannableStringBuilder.append(span)
        setClickableSpan(builder, span, type)
        applyBoldFont(builder, span)
    }

    private fun applyBoldFont(stringBuilder: SpannableStringBuilder, span: Spanned) {
        // Uses the Roboto Medium resource, and falls back to the platform bold typeface when
        // getFont returns null.
        val font = ResourcesCompat.getFont(requireContext(), Font.roboto_medium) ?: Typeface.DEFAULT_BOLD
        stringBuilder.setSpan(
            CustomTypefaceSpan(font),
            stringBuilder.length - span.length,
            stringBuilder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
    }

    /**
     * The captured type tells the presenter which document to open: 2 for the usage policy and 1
     * for the permissions policy. The flags value is 0 here, while the font span uses
     * SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    private fun setClickableSpan(stringBuilder: SpannableStringBuilder, span: Spanned, type: Int) {
        stringBuilder.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    presenter.openLegalDocument(type)
                }
            },
            stringBuilder.length - span.length,
            stringBuilder.length,
            0,
        )
    }

    /**
     * This method and showAuthScreen each change one button's visibility, and both do nothing when
     * the binding is null.
     */
    override fun navigateToMain() {
        binding?.firebaseButton?.let {
            it.hideView()
        }
    }

    /**
     * Showing imageView as the indicator and making all three buttons unclickable blocks a second
     * sign-in while one is running. hideProgress reverses both steps.
     */
    override fun showProgress() {
        withBinding {
            imageView.showView()
            skipButton.setClickable(false)
            googleButton.setClickable(false)
            firebaseButton.setClickable(false)
        }
    }

    override fun hideProgress() {
        withBinding {
            imageView.hideView()
            skipButton.setClickable(true)
            googleButton.setClickable(true)
            firebaseButton.setClickable(true)
        }
    }

    override fun getScreenName(): String {
        return "OnboardingWelcomeFragment"
    }

    override fun showAuthScreen() {
        binding?.googleButton?.let {
            it.showView()
        }
    }

    override fun launchSignInIntent(signInIntent: Intent) {
        // 1043 is the sign-in request code, checked again in onActivityResult
        startActivityForResult(signInIntent, 1043)
    }

    /**
     * super runs first. Only request code 1043 is passed to the presenter, and other codes are
     * ignored here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            1043 -> presenter.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun showError() {
        showToastFromResource(StringResourceIds.flat_error_while_sign_in)
    }

    override fun onStart() {
        super.onStart()
        // Only below API 26 does this force portrait when the fragment starts.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requireFragmentActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onStop() {
        // Calls lockOrientation on the activity before super.onStop, so it runs while the fragment
        // is still in its stopping callback.
        requireFragmentActivity().lockOrientation()
        super.onStop()
    }
}
