/*
 * Drives the tutorial start sheet. On first attach it loads the current user profile so the view
 * can show its display name, then tells the view to expand. Completing the tutorial marks
 * onboarding as done, exits through the router with userName as the result code and closes the
 * view. Both calls go through withDefaults with the injected schedulers.
 */
package com.bravebex.evry.presentation.tutorials.ai.specialfeed

import com.arellomobile.mvp.InjectViewState
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.system.startup.StartupInteractor
import com.bravebex.evry.interactions.users.profile.UserProfileInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import routing.Router
import app.core.scheduling.SchedulerProvider

@InjectViewState
class StartSpecialFeedTutorialPresenter(
    private val userProfileInteractor: UserProfileInteractor,
    private val startupActionsInteractor: StartupInteractor,
    private val schedulers: SchedulerProvider,
    private val router: Router,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<StartSpecialFeedTutorialView>(errorHandler) {

    /**
     * Set by the fragment from its result code argument, not from the profile, and empty until
     * then.
     */
    var userName: String = ""

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadUserProfile()
        viewState.expand()
    }

    private fun loadUserProfile() {
        userProfileInteractor.getCurrentUserProfile()
            .withDefaults(schedulers)
            .compositeSubscribeSingle(
                onSuccess = {
                    viewState.showUserName(it.displayNameText)
                }
            )
    }

    /**
     * The router exit and the dismissal both run only in onSuccess, after
     * setOnboardingCompleted(true) completes.
     */
    fun completeTutorial(withLaunchFlatMode: Boolean) {
        startupActionsInteractor.setOnboardingCompleted(true)
            .withDefaults(schedulers)
            .compositeSubscribeCompletable(
                onSuccess = {
                    router.exitWithResult(
                        resultCode = userName,
                        withLaunchFlatMode = withLaunchFlatMode
                    )
                    viewState.onDismiss()
                }
            )
    }
}
