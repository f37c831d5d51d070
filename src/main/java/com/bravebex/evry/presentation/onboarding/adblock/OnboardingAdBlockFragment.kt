/*
 * Shows the ad-block onboarding screen: the title and description come from HTML strings whose
 * %onboardingTextColor% placeholder is replaced by the primary text color. Taps on the two buttons
 * go to OnboardingAdBlockPresenter, which Moxy creates through createPresenter from the fragment's
 * DI scope. The fragment also sets the activity's requested orientation: cleared to unspecified on
 * start below API 26, and passed to lockOrientation on every stop.
 */
package com.bravebex.evry.presentation.onboarding.adblock

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.text.Spanned
import android.view.View
import com.bravebex.evry.ColorResources
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.colorToHex
import com.bravebex.evry.extensions.lockOrientation
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.utils.HtmlUtils
import app.ui.binding.OnboardingAdblockBinding
import di.getInstance

class OnboardingAdBlockFragment : BaseMoxyFragment<OnboardingAdblockBinding>(), OnboardingAdBlockView {
    @InjectPresenter
    lateinit var presenter: OnboardingAdBlockPresenter

    /**
     * Hex form of the color, computed once and shared by both texts below. It needs an attached
     * context, and it is first read from onViewCreated. NONE skips locking because the shown reads
     * all start from onViewCreated on the main thread.
     */
    private val onboardingColor: String by lazy(LazyThreadSafetyMode.NONE) {
        context.colorToHex(ColorResources.textColorPrimary)
    }

    private val onboardingTitle: Spanned by lazy(LazyThreadSafetyMode.NONE) {
        HtmlUtils.fromHtml(
            getString(StringResourceIds.flat_onboarding_adblock_title)
                .replace("%onboardingTextColor%", onboardingColor)
        )
    }
    private val onboardingDescription: Spanned by lazy(LazyThreadSafetyMode.NONE) {
        HtmlUtils.fromHtml(
            getString(StringResourceIds.flat_onboarding_adblock_description)
                .replace("%onboardingTextColor%", onboardingColor)
        )
    }

    @ProvidePresenter
    fun createPresenter(): OnboardingAdBlockPresenter =
        scope.getInstance(OnboardingAdBlockPresenter::class)

    override fun createBinding(): OnboardingAdblockBinding =
        OnboardingAdblockBinding.inflate(layoutInflater)

    override fun getAnalyticsName(): String = "OnboardingAdBlockFragment"

    override fun onStart() {
        super.onStart()
        // Below API 26 the orientation request is cleared while the screen is visible, so the
        // system chooses again. On API 26 and later, onStart leaves the request unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requireFragmentActivity().requestedOrientation =
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    override fun onStop() {
        // This runs on every stop at any API level, unlike the reset in onStart.
        requireFragmentActivity().lockOrientation()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            titleTextView.text = onboardingTitle
            descriptionTextView.text = onboardingDescription

            // The main button enables ad blocking and the skip button disables it, both through
            // the presenter.
            nextButtonTextView.setOnClickListener { presenter.enableAdBlock() }
            skipButton.setOnClickListener { presenter.disableAdBlock() }
        }
    }

    companion object {
        fun newInstance(): OnboardingAdBlockFragment = OnboardingAdBlockFragment()
    }
}
