/*
 * Shows the user-agreement onboarding step: a title and description in the onboarding highlight
 * color, a terms text whose links call back into the presenter, and accept and decline buttons.
 * OnboardingUserAgreementPresenter, taken from the DI scope by Moxy, decides whether the
 * customise-ads block is visible. It pushes that decision through
 * setCustomiseAdsAgreementVisibility. Below API 26 the orientation is pinned to portrait on start,
 * and on every stop it is passed to lockOrientation.
 */
package com.bravebex.evry.presentation.onboarding.agreement

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.bravebex.evry.ColorResources
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.colorToHex
import com.bravebex.evry.extensions.lockOrientation
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.utils.HtmlUtils
import com.bravebex.flat.utils.StringUtils
import databinding.OnboardingUserAgreementBinding
import di.getInstance

class OnboardingUserAgreementFragment : BaseMoxyFragment<OnboardingUserAgreementBinding>(),
    OnboardingUserAgreementView {
    @InjectPresenter
    lateinit var presenter: OnboardingUserAgreementPresenter

    /**
     * Hex string of the highlight color, shared by both texts. It needs an attached context, so it
     * is first read from onViewCreated.
     */
    private val onboardingColor: String by lazy(LazyThreadSafetyMode.NONE) {
        context.colorToHex(ColorResources.colorOnboardingTextHighlight)
    }

    private val onboardingTitle: Spanned by lazy(LazyThreadSafetyMode.NONE) {
        HtmlUtils.fromHtml(
            getString(StringResourceIds.flat_user_agreement_title)
                .replace("%onboardingTextColor%", onboardingColor)
        )
    }
    private val onboardingDescription: Spanned by lazy(LazyThreadSafetyMode.NONE) {
        HtmlUtils.fromHtml(
            getString(StringResourceIds.flat_user_agreement_description)
                .replace("%onboardingTextColor%", onboardingColor)
        )
    }

    @ProvidePresenter
    fun createPresenter(): OnboardingUserAgreementPresenter =
        scope.getInstance(OnboardingUserAgreementPresenter::class)

    override fun createBinding(): OnboardingUserAgreementBinding =
        OnboardingUserAgreementBinding.inflate(layoutInflater)

    override fun getAnalyticsName(): String = "OnboardingUserAgreementFragment"

    override fun onStart() {
        super.onStart()
        // Below API 26 the screen is forced to portrait while visible. On API 26 and later,
        // onStart changes nothing.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requireFragmentActivity().requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onStop() {
        requireFragmentActivity().lockOrientation()
        super.onStop()
    }

    /**
     * The safe calls make this a no-op while binding is null.
     */
    override fun setCustomiseAdsAgreementVisibility(isVisible: Boolean) {
        binding?.customiseAdsAgreementView?.isVisible = isVisible
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            titleTextView.text = onboardingTitle
            descriptionTextView.text = onboardingDescription
            // The spans pass an int type to the presenter callback. The presenter opens the
            // privacy policy for 1 and the terms of use for any other value.
            termsTextView.setText(
                StringUtils.getAgreementText(context, presenter::onPrivacyPolicyClicked),
                TextView.BufferType.SPANNABLE
            )
            termsTextView.linksClickable = true
            // Without LinkMovementMethod the clickable spans in the terms text would not react to
            // taps.
            termsTextView.movementMethod = LinkMovementMethod.getInstance()

            acceptButton.setOnClickListener { presenter.acceptAgreement() }
            declineButton.setOnClickListener { presenter.declineAgreement() }
        }
    }

    companion object
}
