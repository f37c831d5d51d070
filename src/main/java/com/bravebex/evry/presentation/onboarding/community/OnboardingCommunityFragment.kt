/*
 * Shows the community onboarding screen. The title comes from an HTML string resource whose colour
 * placeholder is replaced with the highlight colour as hex. Continue and skip clicks go straight
 * to the presenter. On start, devices below API 26 are forced to portrait, and on stop the
 * activity orientation is locked again.
 */
package com.bravebex.evry.presentation.onboarding.community

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import app.marker.ViewMarker
import app.ui.binding.OnboardingCommunityBinding
import com.bravebex.evry.ColorResources
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.colorToHex
import com.bravebex.evry.extensions.lockOrientation
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import com.bravebex.evry.utils.HtmlUtils
import di.PresenterProvider

class OnboardingCommunityFragment : BaseMoxyFragment<OnboardingCommunityBinding>(), ViewMarker {

    /**
     * Must be assigned before any button is clicked, because the click handlers use it directly.
     */
    lateinit var presenter: OnboardingCommunityPresenter

    override fun getScreenName(): String =
        "OnboardingCommunityFragment"

    fun createPresenter(): OnboardingCommunityPresenter {
        // Gets the presenter from PresenterProvider, scoped to the activity injector.
        return PresenterProvider.getInstance(getActivityInjector(), OnboardingCommunityPresenter::class)
    }

    /**
     * Unsynchronized lazy, read only from view setup on the main thread; context must be attached
     * by the first read.
     */
    private val onboardingColor: String by lazy(LazyThreadSafetyMode.NONE) {
        context.colorToHex(ColorResources.colorOnboardingTextHighlight)
    }

    private val onboardingTitle by lazy(LazyThreadSafetyMode.NONE) {
        // The placeholder is replaced before HTML parsing so the colour value ends up inside the
        // markup.
        HtmlUtils.parseHtml(getString(StringResourceIds.flat_onboarding_community_title).replace("%onboardingTextColor%", onboardingColor))
    }

    override fun createBinding(): OnboardingCommunityBinding {
        return OnboardingCommunityBinding.inflate(layoutInflater)
    }

    override fun onStart() {
        super.onStart()
        // Only pre-O devices get an explicit portrait request here.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requireFragmentActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    override fun onStop() {
        // Orientation is locked before super.onStop.
        requireFragmentActivity().lockOrientation()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            titleTextView.text = onboardingTitle
            nextButtonTextView.setOnClickListener {
                presenter.onContinue()
            }
            // Skip calls its own presenter method, which sends the same Next action as continue.
            skipButton.setOnClickListener {
                presenter.onSkip()
            }
        }
    }

    companion object

}
