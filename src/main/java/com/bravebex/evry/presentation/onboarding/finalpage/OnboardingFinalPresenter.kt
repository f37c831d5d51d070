/*
 * Drives the final onboarding step. proceed disables the button and sends Action.Next for
 * Screen.Final to OnboardingFlowManager, and every flow error enables the button again. Each
 * attachView starts the flow manager and sets its completion callback, and each detachView stops
 * it and sets the callback to null. The callback is therefore held only between attach and detach.
 * Error observation is set up once, in onFirstViewAttach, and every view call goes through
 * viewState.
 */
package com.bravebex.evry.presentation.onboarding.finalpage

import com.bravebex.evry.R
import com.bravebex.evry.extensions.fromCallable2
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.onboarding.OnboardingFlowManager
import app.core.scheduling.SchedulerProvider

class OnboardingFinalPresenter(
    private val flowManager: OnboardingFlowManager,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<OnboardingFinalView>(errorHandler) {
    override fun attachView(view: OnboardingFinalView) {
        super.attachView(view)

        flowManager.onStart()
        // The listener property is declared below this method but is set when the presenter is
        // built, so it is not null here.
        flowManager.completionCallback = headerButtonsClickListener
    }

    // Disables the button on the main thread when the flow manager reports an action
    private val headerButtonsClickListener: () -> Unit = {
        fromCallable2 {
            viewState.disableButton()
        }.subscribeOn(schedulers.mainThread()).observeOn(schedulers.mainThread()).subscribeCompletableSafe()
    }

    override fun detachView(view: OnboardingFinalView) {
        super.detachView(view)
        flowManager.onStop()
        // Clearing the callback after onStop leaves the manager no way to reach this presenter
        // while no view is attached.
        flowManager.completionCallback = null
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        observeFlowError()
    }

    fun proceed() {
        // The button is disabled before the action is handled, so a second tap is ignored while
        // the step runs. Only the error path in observeFlowError enables it again.
        viewState.disableButton()
        flowManager.handleAction(finalStep, OnboardingFlowManager.Action.Next)
    }

    // Re-enables the button and shows a connection message on every flow error
    private fun observeFlowError() {
        flowManager.observeErrors().withDefaults(schedulers).subscribeObservable({
            viewState.enableButton()
            viewState.showToastFromResource(R.string.flat_bad_connection_message)
        })
    }

    companion object {
        private val finalStep = OnboardingFlowManager.Screen.Final
    }
}
