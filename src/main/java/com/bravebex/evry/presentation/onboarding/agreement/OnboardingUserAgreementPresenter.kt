/*
 * Drives the user-agreement step. On first attach it works out whether the customise-ads block
 * should show and sends the result to the view state. Each attach and detach starts and stops the
 * OnboardingFlowManager. Accepting and declining both mark onboarding completed, then report
 * Toggle(true) or Skip for the UserAgreement screen. Link taps open a dialog with a URL read from
 * remote config.
 */
package com.bravebex.evry.presentation.onboarding.agreement

import com.bravebex.evry.extensions.getPrivacyPolicyUrl
import com.bravebex.evry.extensions.getTermsOfUseUrl
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.navigation.PrivacyAndTermsDialogDestination
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.onboarding.OnboardingFlowManager
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import io.reactivex.Single
import routing.Router
import app.core.scheduling.SchedulerProvider

class OnboardingUserAgreementPresenter(
    private val router: Router,
    private val settingsInteractor: SettingsInteractor,
    private val onboardingFlowManager: OnboardingFlowManager,
    private val remoteConfigFetcher: RemoteConfigFetcher,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<OnboardingUserAgreementView>(errorHandler) {
    /**
     * Both URLs are read from remote config on the first tap that needs them, then cached for the
     * presenter's lifetime.
     */
    private val privacyPolicyUrl by lazy(LazyThreadSafetyMode.NONE) {
        remoteConfigFetcher.getPrivacyPolicyUrl()
    }
    private val termsConditionUrl by lazy(LazyThreadSafetyMode.NONE) {
        remoteConfigFetcher.getTermsOfUseUrl()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // The block shows only when a consent dialog is required and consent is not yet given. For
        // example, shouldShow true with hasUserConsent false gives true. If shouldShow is false,
        // hasUserConsent is never called.
        Single.fromCallable {
            settingsInteractor.shouldShowConsentDialog() && !settingsInteractor.hasUserConsent()
        }
            .withDefaults(schedulers)
            .compositeSubscribeSingle(viewState::setCustomiseAdsAgreementVisibility)
    }

    override fun attachView(view: OnboardingUserAgreementView) {
        super.attachView(view)
        onboardingFlowManager.onStart()
    }

    override fun detachView(view: OnboardingUserAgreementView) {
        // The flow manager is stopped before the view is detached, the reverse of attachView,
        // which starts it after attaching.
        onboardingFlowManager.onStop()
        super.detachView(view)
    }

    fun acceptAgreement() {
        onboardingFlowManager.markOnboardingCompleted()
        onboardingFlowManager.handleAction(
            userAgreementStep,
            OnboardingFlowManager.Action.Toggle(true)
        )
    }

    fun onPrivacyPolicyClicked(type: Int) {
        val url = if (type == 1) privacyPolicyUrl else termsConditionUrl
        router.navigateTo(PrivacyAndTermsDialogDestination(url))
    }

    fun declineAgreement() {
        onboardingFlowManager.markOnboardingCompleted()
        onboardingFlowManager.handleAction(
            userAgreementStep,
            OnboardingFlowManager.Action.Skip
        )
    }

    companion object {
        private val userAgreementStep = OnboardingFlowManager.Screen.UserAgreement
    }
}
