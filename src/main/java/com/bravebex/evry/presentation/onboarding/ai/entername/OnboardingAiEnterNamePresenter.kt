/*
 * Drives the name entry screen. On first attach it prefills the field from the current profile's
 * display name, and on each text change it toggles the send button and the error line. On submit
 * it saves the name to the user profile and then sends Next to the flow manager. Both Next and
 * Skip use nameStep as the acting screen.
 */
package com.bravebex.evry.presentation.onboarding.ai.entername

import com.arellomobile.mvp.InjectViewState
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.users.profile.UserProfileInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.onboarding.OnboardingFlowManager
import com.bravebex.flat.utils.StringUtils
import com.bravebex.infrastructure.FdLog
import io.reactivex.Observable
import app.core.scheduling.SchedulerProvider

@InjectViewState
class OnboardingAiEnterNamePresenter(
    private val schedulers: SchedulerProvider,
    private val userProfileInteractor: UserProfileInteractor,
    private val onboardingFlowManager: OnboardingFlowManager,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<OnboardingAiEnterNameView>(errorHandler) {

    override fun attachView(view: OnboardingAiEnterNameView) {
        // Calls the view directly rather than through viewState, so the call runs on every attach
        // and is not stored for replay.
        view.hideKeyboard()
        super.attachView(view)
    }

    fun observeNameChanges(editTextObservable: Observable<String>) {
        // A stream error is only logged, and validation of that stream then stops.
        editTextObservable
            .doOnSubscribe { viewState.disableNextButton() }
            .compositeSubscribeObservable(
                onNext = { userName ->
                    validateName(userName!!)
                },
                onError = { throwable ->
                    FdLog.debug("OnboardingAiEnterNamePresenter", "observeNameChanges throws an error ${throwable.message}")
                }
            )
    }

    private fun validateName(userName: String) {
        val isEmpty = userName.isEmpty()
        val isValidName = StringUtils.isValidName(userName)
        val hasLongUserName = userName.length > MAX_NAME_LENGTH

        // Example: "" disables the button with no error. A valid 61-character name disables it and
        // shows the length error. An invalid name that is also too long shows only the
        // invalid-name error, because that branch is checked first.
        if (isEmpty || !isValidName || hasLongUserName) {
            viewState.disableNextButton()
        } else {
            viewState.enableNextButton()
        }
        when {
            !isEmpty && !isValidName ->
                viewState.showInvalidNameError()

            hasLongUserName ->
                viewState.showNameLengthError(MAX_NAME_LENGTH)

            else -> viewState.hideNameError()
        }
    }

    private fun navigateAfterSubmit() {
        onboardingFlowManager.handleAction(actionScreen = nameStep, OnboardingFlowManager.Action.Next)
    }

    fun submitName(username: String) {
        viewState.showProgress()
        // Reads the profile for its identifier, then updates it with the new name and null.
        // hideProgress runs after success or error, but navigation happens only on success.
        userProfileInteractor.getCurrentUserProfile()
            .flatMapCompletable { user -> userProfileInteractor.updateUserProfile(user.identifier, username, null) }
            .withDefaults(schedulers)
            .doAfterTerminate {
                viewState.hideProgress()
            }
            .compositeSubscribeCompletable(
                onSuccess = {
                    navigateAfterSubmit()
                }
            )
    }

    fun onSkipClicked() {
        onboardingFlowManager.handleAction(actionScreen = nameStep, OnboardingFlowManager.Action.Skip)
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        userProfileInteractor
            .getCurrentUserProfile()
            .withDefaults(schedulers)
            .compositeSubscribeSingle(
                onSuccess = { profile ->
                    profile.displayNameText.takeIf { it.isNotEmpty() }?.let { displayName ->
                        viewState.setUserName(displayName)
                    }
                }
            )
    }

    companion object {
        private val nameStep = OnboardingFlowManager.Screen.Welcome
        /**
         * Compared with String.length, which counts UTF-16 chars: 60 passes and 61 fails.
         */
        private const val MAX_NAME_LENGTH = 60
    }
}
