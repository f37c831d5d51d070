/*
 * Shows the last onboarding page, whose one continue button passes each tap to
 * OnboardingFinalPresenter. The presenter answers through OnboardingFinalView to switch that
 * button on or off. The presenter comes from the DI scope. The view binding is read as nullable,
 * so button calls made while it is absent do nothing. onStart and onStop move the activity between
 * an unspecified and a locked orientation, and onDestroyView clears CleanupManager before the base
 * class runs.
 */
package com.bravebex.evry.presentation.onboarding.finalpage

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import cleanup.CleanupManager
import com.bravebex.evry.extensions.lockOrientation
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import app.ui.binding.OnboardingFinalBinding
import di.getInstance

class OnboardingFinalFragment : BaseMoxyFragment<OnboardingFinalBinding>(), OnboardingFinalView {
    override fun getScreenName(): String =
        "OnboardingFinalFragment"

    @InjectPresenter
    lateinit var presenter: OnboardingFinalPresenter

    @ProvidePresenter
    fun providePresenter(): OnboardingFinalPresenter = scope.getInstance(OnboardingFinalPresenter::class)

    override fun createBinding(): OnboardingFinalBinding {
        return OnboardingFinalBinding.inflate(layoutInflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            nextButtonTextView.setOnClickListener {
                onContinueClick(it)
            }
        }
    }

    /**
     * The clicked view is not used. Each tap just calls proceed, which disables the button before
     * the flow acts.
     */
    private fun onContinueClick(view: View) {
        presenter.proceed()
    }

    override fun disableButton() {
        binding?.nextButtonTextView?.isEnabled = false
    }

    override fun enableButton() {
        binding?.nextButtonTextView?.isEnabled = true
    }

    override fun onStart() {
        super.onStart()

        // Below Android O the orientation is released while this page is visible
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            requireFragmentActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        }
    }

    override fun onStop() {
        // This runs before super.onStop so the activity is locked again while this page is
        // leaving. It undoes the unspecified orientation set in onStart on older versions.
        requireFragmentActivity().lockOrientation()

        super.onStop()
    }

    override fun onDestroyView() {
        CleanupManager.getInstance().clear()

        super.onDestroyView()
    }

    companion object Factory {
        fun create(): OnboardingFinalFragment = OnboardingFinalFragment()
    }
}
