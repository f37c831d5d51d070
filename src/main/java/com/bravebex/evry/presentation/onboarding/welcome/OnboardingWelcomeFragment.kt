/*
 * Shows the onboarding welcome screen and sends its two button taps to the presenter. The title
 * and description are built from string resources whose color placeholder is replaced by a
 * highlight color, then formatted into styled text by TextFormatter. The presenter comes from a DI
 * lookup tied to presenterScope() through Moxy's provider hook. While the fragment is started, the
 * host activity is held in portrait; when it stops, lockOrientation is called on the activity
 * before the superclass stop runs.
 */
package com.bravebex.evry.presentation.onboarding.welcome

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.View
import com.bravebex.evry.extensions.colorToHex
import com.bravebex.evry.extensions.lockOrientation
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.utils.TextFormatter
import com.bravebex.mobile.R
import databinding.FragmentOnboardingWelcomeBinding
import di.getInstance
import views.OnboardingWelcomeView

class OnboardingWelcomeFragment : BaseMoxyFragment<FragmentOnboardingWelcomeBinding>(),
    OnboardingWelcomeView {
    @InjectPresenter
    lateinit var presenter: OnboardingWelcomePresenter

    @ProvidePresenter
    fun providePresenter(): OnboardingWelcomePresenter {
        return getInstance(
            presenterScope(),
            OnboardingWelcomePresenter::class
        )
    }

    /**
     * Computed once, on first read, and shared by both the title and the description. With
     * LazyThreadSafetyMode.NONE there is no locking, and it is only reached from onViewCreated.
     */
    private val onboardingColor: String by lazy(LazyThreadSafetyMode.NONE) {
        context.colorToHex(R.color.colorOnboardingTextHighlight)
    }

    /**
     * Only the second part has its placeholder replaced and goes through TextFormatter; the first
     * part is used as plain text, and a single space joins the two.
     */
    private val onboardingTitle: SpannableStringBuilder by lazy(LazyThreadSafetyMode.NONE) {
        SpannableStringBuilder(getString(R.string.flat_onboarding_welcome_title_part_1))
            .append(" ")
            .append(
                TextFormatter.toSpanned(
                    getString(R.string.flat_onboarding_welcome_title)
                        .replace("%onboardingTextColor%", onboardingColor)
                )
            )
    }

    private val onboardingDescription: Spanned by lazy(LazyThreadSafetyMode.NONE) {
        TextFormatter.toSpanned(
            getString(R.string.flat_onboarding_welcome_description)
                .replace("%onboardingTextColor%", onboardingColor)
        )
    }

    override fun onStart() {
        super.onStart()

        // Portrait is requested each time the fragment becomes visible, not once at creation.
        hostActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onStop() {
        // lockOrientation runs before super.onStop(), while the fragment is still attached to
        // hostActivity().
        hostActivity().lockOrientation()

        super.onStop()
    }

    override fun createBinding(): FragmentOnboardingWelcomeBinding {
        return FragmentOnboardingWelcomeBinding.inflate(layoutInflater)
    }

    override fun getScreenName(): String {
        return "`ADA73A66C0019B69216F829FDA0F91F0A1962E43969CFDCC2438C7E9FB6C35EC"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The lazy texts are cached in fields, so a recreated view gets the same built instances
        // and they are not rebuilt.
        withBinding {
            title.text = onboardingTitle
            description.text = onboardingDescription

            primaryButton.setOnClickListener {
                presenter.onPrimaryClicked()
            }
            secondaryButton.setOnClickListener {
                presenter.onSecondaryClicked()
            }
        }
    }

    companion object {
        fun newInstance() = OnboardingWelcomeFragment()
    }
}
