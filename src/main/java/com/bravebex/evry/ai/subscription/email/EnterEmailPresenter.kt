/*
 * Drives the email entry screen. On first attach, a logged-in user with a non-empty profile email
 * gets that address filled in, and every other case, including a profile load error, falls back to
 * showEmailInput. Each text change is checked through EmailUtils.isValidEmail, and the result sets
 * both the validity hint and the send button. sendEmail fetches the user id, updates the email
 * with it, hides progress whether the request succeeds or fails, and on success sends a router
 * result and exits.
 */
package com.bravebex.evry.ai.subscription.email

import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.users.profile.ProfileInteractor
import com.bravebex.evry.interactions.users.profile.UserProfileInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.signin.SigninState
import com.bravebex.evry.utils.EmailUtils
import com.bravebex.infrastructure.FdLog
import routing.Router
import app.core.scheduling.SchedulerProvider

class EnterEmailPresenter(
    private val authInteractor: AuthBravebexInteractor,
    private val userProfileInteractor: UserProfileInteractor,
    private val profileInteractor: ProfileInteractor,
    private val router: Router,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<EnterEmailView>(errorHandler) {

    /**
     * Set by the fragment's createPresenter to its result-code argument before the first attach,
     * and used only as the first argument of router.sendResult.
     */
    var email: String = ""

    override fun onFirstViewAttached() {
        router.exit()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadUserEmail()
    }

    private fun loadUserEmail() {
        if (authInteractor.isLoggedIn()) {
            subscribeSingle(
                profileInteractor
                    .getProfile()
                    .withDefaults(schedulers),
                { userProfile ->
                    if (userProfile.email.isNotEmpty()) {
                        viewState.showUserEmail(userProfile.email)
                    } else {
                        viewState.showEmailInput()
                    }
                },
                object : OnErrorConsumer() {
                    // The base error handling runs first, then the error is logged and the screen
                    // falls back to plain input.
                    override fun handleError(error: Throwable) {
                        super.handleError(error)
                        FdLog.errorWithThrowable(
                            TAG,
                            "There is an error for getting user profile in getUserEmail",
                            error
                        )
                        viewState.showEmailInput()
                    }
                }
            )
        } else {
            viewState.showEmailInput()
        }
    }

    /**
     * Progress is shown before the subscription starts; doAfterTerminate hides it after both
     * success and error, but the result and exit happen only on success.
     */
    fun sendEmail(email: String) {
        viewState.showProgress()
        compositeSubscribeCompletable(
            profileInteractor.getUserId()
                .flatMapCompletable {
                    userProfileInteractor.updateUserEmail(it, email)
                }
                .withDefaults(schedulers)
                .doAfterTerminate {
                    viewState.hideProgress()
                },
            {
                // Sends the stored email field, which holds the result code, not the address
                // passed to this method.
                router.sendResult(this.email, SigninState.Idle)
                router.exit()
            }
        )
    }

    /**
     * Called on every keystroke, and each call adds its own subscription to the composite, so the
     * view gets one validity update per edit.
     */
    fun validateEmail(email: String) {
        compositeSubscribeSingle(
            EmailUtils
                .isValidEmail(email)
                .withDefaults(schedulers),
            { isValidEmail ->
                viewState.showEmailValidity(isValidEmail)
                viewState.updateButtonState(isValidEmail)
            }
        )
    }

    companion object {
        private const val TAG: String = "EnterEmailPresenter"
    }
}
