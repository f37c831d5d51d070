/*
 * Drives the background step of onboarding. On first attach it observes the stored background and
 * turns each emission into one item per known background, with the stored one marked selected. A
 * click stores the new choice. Next and skip both check whether the default-browser popup is
 * available, open its intent through the view if so, and otherwise finish onboarding directly.
 * Finishing sends the selected key to the flow manager.
 */
package com.bravebex.evry.presentation.onboarding.background

import com.arellomobile.mvp.InjectViewState
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.browser.defaults.DefaultBrowserInteractor
import com.bravebex.evry.interactions.settings.SettingsInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.onboarding.OnboardingFlowManager
import com.bravebex.infrastructure.FdLog
import app.core.scheduling.SchedulerProvider

@InjectViewState
class OnboardingBackgroundPresenter(
    private val settingsInteractor: SettingsInteractor,
    private val onboardingFlowManager: OnboardingFlowManager,
    private val defaultBrowserInteractor: DefaultBrowserInteractor,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<AppBackgroundView>(errorHandler) {

    /**
     * Starts as Cosmos regardless of the stored setting and is never updated from
     * observeAppBackground. If the user never taps, finishing reports "COSMOS" even when the
     * stored background differs.
     */
    private var selectedBackground: String = AppBackground.CosmosBackground.type

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Each emission rebuilds the whole list. For example, a stored NATURE gives six items with
        // isSelected true only for NATURE.
        settingsInteractor
            .observeAppBackground()
            .map { appBackground ->
                AppBackground.getAll().map {
                    AppBackgroundItem(
                        type = it.type,
                        isSelected = (appBackground.type == it.type)
                    )
                }
            }
            .withDefaults(schedulers)
            .compositeSubscribeObservable(viewState::showItems)
    }

    fun onAppBackgroundClicked(value: String) {
        // A repeated tap on the current key is ignored. The comparison is against the local field,
        // not the stored setting.
        if (value != selectedBackground) {
            selectedBackground = value
            settingsInteractor.setType(value)
        }
    }

    fun onBrowserButtonClicked() {
        showDefaultBrowserPopup()
    }

    /**
     * Only the local key is reset. setType is not called, so the stored setting keeps the last
     * tapped value while the flow manager receives "COSMOS".
     */
    fun resetToCosmos() {
        selectedBackground = AppBackground.CosmosBackground.type
        showDefaultBrowserPopup()
    }

    fun finishOnboarding() {
        onboardingFlowManager.handleAction(
            actionScreen = SCREEN,
            action = OnboardingFlowManager.Action.Select(selectedBackground),
        )
    }

    private fun showDefaultBrowserPopup() {
        defaultBrowserInteractor
            .isDefaultBrowserPopupAvailable()
            .flatMap { isShowPopup ->
                if (!isShowPopup) {
                    throw IllegalStateException("It's ok, Acme is already default browser!")
                }
                defaultBrowserInteractor
                    .getDefaultBrowserPopupIntent()
            }
            .withDefaults(schedulers)
            .doOnError {
                finishOnboarding()
            }
            .compositeSubscribeSingle(
                onSuccess = { intent ->
                    viewState.openIntent(intent)
                },
                onError = { throwable ->
                    FdLog.errorWithThrowable(
                        tag = TAG,
                        message = "There is an error while show default browser popup: ",
                        tr = throwable
                    )
                }
            )
    }

    companion object {
        private const val TAG = "OnboardingBackgroundPresenter"
        /**
         * Identifies this step to the flow manager when reporting the Select action.
         */
        private val SCREEN = OnboardingFlowManager.Screen.Background
    }

}
