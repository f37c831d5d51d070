/*
 * Shows the onboarding about screen and passes its continue and skip taps to a presenter, which
 * turns them into flow actions. The presenter comes from PresenterProvider for this fragment's
 * scope, and the screen receives no view commands back.
 */
package com.bravebex.evry.presentation.onboarding.ai.about

import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import android.os.Bundle
import android.view.View
import app.ui.binding.OnboardingAboutBinding
import com.bravebex.evry.presentation.base.BaseMoxyFragment
import di.PresenterProvider

class OnboardingAboutFragment : BaseMoxyFragment<OnboardingAboutBinding>(), OnboardingAboutView {

    @InjectPresenter
    lateinit var presenter: OnboardingAboutPresenter

    override fun createBinding() = OnboardingAboutBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        withBinding {
            nextButtonTextView.setOnClickListener { presenter.onContinueClicked() }
            skipButton.setOnClickListener { presenter.onSkipClicked() }
        }
    }

    /**
     * Moxy builds the presenter through this method rather than a constructor, so the presenter
     * gets its flow manager and error handler from the scoped provider.
     */
    @ProvidePresenter
    fun providePresenter(): OnboardingAboutPresenter =
        PresenterProvider.getInstance(getScope(), OnboardingAboutPresenter::class)

    override fun getScreenName() = SCREEN_NAME

    companion object {

        private const val SCREEN_NAME = "OnboardingWelcomeFragment"

        fun newInstance() =
            OnboardingAboutFragment()
    }
}
