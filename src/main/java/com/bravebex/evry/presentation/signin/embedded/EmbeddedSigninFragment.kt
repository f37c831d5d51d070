/*
 * Runs an embedded sign-in screen with Google, Facebook and Firebase buttons and a policy text in
 * which two legal-document phrases can be tapped and are drawn in a medium typeface. Button taps
 * go to the Moxy presenter, which drives the screen back through the view methods that show or
 * hide the progress overlay and the sign-in buttons. A result code passed in the arguments is read
 * lazily and given to the presenter as phoneNumber when the presenter is created. Google sign-in
 * starts with request code 1043. Activity results with that code go to the Google handler, and
 * every other result goes to the Facebook handler.
 */
package com.bravebex.evry.presentation.signin.embedded

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.content.Intent
import android.graphics.Paint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import com.bravebex.evry.Font
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.orDefault
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.utils.HtmlUtils
import com.bravebex.flat.utils.CustomTypefaceSpan
import app.ui.binding.EmbeddedSignInBinding
import di.PresenterProvider
import app.di.HasInjector
import kotlin.LazyThreadSafetyMode

class EmbeddedSigninFragment :
    BaseMoxyFragment<EmbeddedSignInBinding>(),
    EmbeddedSigninView {
    companion object Factory {
        fun newInstance(resultCode: String): EmbeddedSigninFragment {
            return EmbeddedSigninFragment().apply {
                // This key must match the one read by resultCodeLazy, or the presenter gets an
                // empty phoneNumber.
                arguments = bundleOf("KEY_RESULT_CODE" to resultCode)
            }
        }
    }

    @InjectPresenter
    lateinit var presenter: EmbeddedSigninPresenter

    /**
     * Gives an empty string when there are no arguments or the key is missing, and caches the
     * value after the first read.
     */
    private val resultCodeLazy = lazy(LazyThreadSafetyMode.NONE) { arguments?.getString("KEY_RESULT_CODE") ?: "" }


    private fun addListeners() {
        withBinding {
            closeButton.setOnClickListener { presenter.emit() }
            googleButton.setOnClickListener { presenter.signInWithGoogle() }
            facebookButton.setOnClickListener { presenter.signInWithFacebook(this@EmbeddedSigninFragment) }
            firebaseButton.setOnClickListener { presenter.startFirebaseSignIn() }
        }
    }

    private fun appendLinkSpan(
        spannableStringBuilder: SpannableStringBuilder,
        span: Spanned,
        type: Int
    ) {
        // The helpers mark the last span.length characters of the builder, so they must run
        // straight after this append and before anything else is appended.
        spannableStringBuilder
            .append(span)
            .also { stringBuilder ->
                applyClickSpan(stringBuilder, span, type)
                applyBoldSpan(stringBuilder, span)
            }
    }

    override fun createBinding() = EmbeddedSignInBinding.inflate(layoutInflater)

    @ProvidePresenter
    fun createPresenter() = PresenterProvider.getInstance(activityInjector, EmbeddedSigninPresenter::class).apply {
        phoneNumber = getResultCode()
        // Uses the parent fragment's injector when the parent implements HasInjector, and the
        // activity injector otherwise.
        injector = (parentFragment as? HasInjector)?.injector.orDefault(activityInjector)
    }

    private fun getResultCode() = resultCodeLazy.value

    private fun setupPolicyText() {
        val usagePolicyText = HtmlUtils.fromHtml(getString(StringResourceIds.usage_policy))
        val permissionsPolicyText = HtmlUtils.fromHtml(getString(StringResourceIds.permissions_policy))

        // The built text is the intro, a newline, the usage link (type 2), a space, the middle
        // text, a space and the permissions link (type 1). The type number is what
        // openLegalDocument receives on tap.
        val spannableStringBuilder = SpannableStringBuilder(getString(StringResourceIds.before_usage_policy_and_terms_of_use))
            .append("\n")
            .also { appendLinkSpan(it, usagePolicyText, 2) }
            .append(" ")
            .append(getString(StringResourceIds.between_usage_policy_and_terms_of_use))
            .append(" ")
            .also { appendLinkSpan(it, permissionsPolicyText, 1) }
        binding?.termsAndPolicy?.apply {
            // Without LinkMovementMethod, taps never reach the ClickableSpans.
            movementMethod = LinkMovementMethod.getInstance()
            setText(spannableStringBuilder, TextView.BufferType.SPANNABLE)
        }
    }

    override fun showProgress() {
        withBinding {
            overlayView.visibility = View.VISIBLE
            // The close button stays disabled while progress is shown, and hideProgress enables it
            // again.
            closeButton.isEnabled = false
            progressBarLayout.visibility = View.VISIBLE
        }
    }

    override fun hideProgress() {
        withBinding {
            overlayView.visibility = View.GONE
            closeButton.isEnabled = true
            progressBarLayout.visibility = View.GONE
        }
    }

    override fun setSignInEnabled(isEnabled: Boolean) {
        // Only the Facebook button is toggled here; the Firebase button is hidden separately by
        // hideSignInButton.
        binding?.facebookButton?.visibility = if (isEnabled) View.VISIBLE else View.GONE
    }

    override fun getTagName(): String = "EmbeddedSigninFragment"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1043 is the request code used for the Google sign-in intent
        if (requestCode == 1043) {
            presenter.onGoogleActivityResult(requestCode, resultCode, data)
        } else {
            presenter.onFacebookActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPolicyText()
        binding?.firebaseButton?.apply { paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG }
        addListeners()
    }

    override fun startSignIn(signInIntent: Intent) {
        startActivityForResult(signInIntent, 1043)
    }

    override fun hideSignInButton() {
        binding?.firebaseButton?.visibility = View.GONE
    }

    private fun applyClickSpan(
        stringBuilder: SpannableStringBuilder,
        span: Spanned,
        type: Int
    ) {
        // The span covers the text just appended. For example, a builder length of 40 and a span
        // length of 12 give the range 28 to 40.
        stringBuilder.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    presenter.openLegalDocument(type)
                }
            },
            stringBuilder.length - span.length,
            stringBuilder.length,
            0
        )
    }

    private fun applyBoldSpan(stringBuilder: SpannableStringBuilder, span: Spanned) {
        // Needs the fragment to be attached to a context. Falls back to Typeface.DEFAULT_BOLD when
        // the font resource can't be loaded.
        val typeface = ResourcesCompat.getFont(context!!, Font.roboto_medium) ?: Typeface.DEFAULT_BOLD
        stringBuilder.setSpan(
            CustomTypefaceSpan(typeface),
            stringBuilder.length - span.length,
            stringBuilder.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
