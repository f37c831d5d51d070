/*
 * Runs the SMS-code step of phone sign-in: it asks the phone auth manager to send a code to
 * phoneNumber, fills the view with any code that arrives, and verifies a submitted code before
 * signing in on the server. verificationId is also the result key. When it is set, success is sent
 * back to the waiting screen. When it is empty, the flow moves to the home screen. Send and
 * observe errors only hide loading and then use the base handling. Sign-in errors are sorted by
 * type into toasts, a wrong-code message, a failure dialog or a return to name entry.
 */
package com.bravebex.evry.presentation.signin.confirmation

import android.app.Activity
import auth.PhoneAuthManager
import com.bravebex.authorization.common.AuthErrors
import com.bravebex.evry.StringResourceIds
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.navigation.EnterNameScreen
import com.bravebex.evry.navigation.EnterPhoneScreen
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.navigation.SigninFailedDialogScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.signin.SignInResult
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseTooManyRequestsException
import app.feed.AuthErrorMapper
import routing.Router
import app.core.scheduling.SchedulerProvider
import rx.RxSchedulers

/**
 * Drives the SMS-code step of phone sign-in. The code arrives through the auth manager's
 * observeSmsCode stream, and success or failure is routed through the router.
 */
class CodeConfirmationPresenter(
    private val router: Router,
    private val schedulers: SchedulerProvider,
    private val authInteractor: AuthBravebexInteractor,
    private val firebaseAuthInteractor: PhoneAuthManager,
    private val screensInteractor: ScreensInteractor,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<CodeConfirmationView>(errorHandler) {

    /**
     * Shared by the send-code and SMS-code streams; it hides loading and then passes the error to
     * the base handling.
     */
    private val errorConsumer = ErrorConsumer()

    /**
     * Empty means no caller is waiting for a result: success then opens the home screen, and some
     * sign-in errors go back to name entry.
     */
    var verificationId = ""
    var phoneNumber: String = ""

    fun openVerificationScreen() {
        // verificationId travels as the phone screen's result code, so that screen can tell which
        // request it is returning from.
        router.backTo(EnterPhoneScreen(resultCode = verificationId))
    }

    /**
     * The success value of sendCode is ignored. Loading is only hidden by the observeSmsCode
     * stream or by errorConsumer.
     */
    fun sendVerificationCode(activity: Activity) {
        viewState.clearCode()
        viewState.showLoading()
        viewState.showResendCountdown()

        // phoneNumber must be set before this call; it is passed on unchanged.
        firebaseAuthInteractor.sendCode(activity, phoneNumber)
            .withDefaults(schedulers)
            .compositeSubscribe(onError = errorConsumer)
    }

    /**
     * The success path never calls hideLoading; it clears the code and then either sends a result
     * or navigates away.
     */
    fun verifyCode(smsCode: String) {
        viewState.clearCode()
        viewState.showLoading()
        // A new user goes through processFirebaseWithToken with an empty second argument. An existing
        // user signs in with the phone token.
        val signInSubsciber = firebaseAuthInteractor.verifyCode(smsCode)
            .subscribeOn(RxSchedulers.background())
            // The verified code comes back on the main thread; the sign-in calls and stores off it.
            .observeOn(RxSchedulers.background())
            .flatMapCompletable { (isNewUser, accessToken) ->
                if (!isNewUser) {
                    authInteractor.signInOnServerWithFirebaseToken(accessToken)
                } else {
                    authInteractor.processFirebaseWithToken(accessToken, "")
                }
            }

        signInSubsciber
            .withDefaults(schedulers)
            .compositeSubscribeCompletable(
                onSuccess = {
                    viewState.clearCode()
                    if (verificationId.isNotEmpty()) {
                        // Delivers Success to the screen that is waiting under this
                        // verificationId.
                        router.sendResult(verificationId, SignInResult.Success)
                    } else {
                        navigateToStart()
                    }
                },
                onError = SignInErrorConsumer()
            )
    }

    /**
     * Subscribed once, on first attach, so every code the manager emits fills the field and ends
     * the loading that sendVerificationCode started.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        firebaseAuthInteractor.observeSmsCode()
            .withDefaults(schedulers)
            .compositeSubscribeObservable(
                onNext = {
                    viewState.hideLoading()
                    viewState.fillCode(it)
                },
                onError = errorConsumer
            )
    }

    private fun navigateBack() {
        viewState.clearCode()
        router.navigateTo(EnterNameScreen)
    }

    private fun navigateToStart() {
        router.navigateTo(screensInteractor.createHomeScreen())
    }

    inner class SignInErrorConsumer : OnErrorConsumer() {

        override fun handleError(error: Throwable) {
            viewState.hideLoading()
            // FirebaseTooManyRequestsException is a FirebaseException, so it must be tested first
            // or it would fall into the generic mapped message.
            if (error is FirebaseTooManyRequestsException) {
                viewState.showToastFromResource(StringResourceIds.flat_auth_too_many_requests_error)
            } else if (error is FirebaseException) {
                // A null message is mapped as an empty string.
                viewState.showToastFromResource(
                    AuthErrorMapper.mapErrorMessage(error.message ?: "")
                )
            } else if (error is AuthErrors.FirebaseErrors.AuthInvalidCredentialsError) {
                viewState.showWrongCodeError()
            } else if (error is AuthErrors.NotRegisteredException
                || error is AuthErrors.ForbiddenException
                || error is AuthErrors.UnauthorizedException
                || error is AuthErrors.FirebaseErrors.UnauthorizedError
            ) {
                // Matching uses exact message strings. The listed ones show a retry prompt and
                // replace this screen with the failure dialog. Any other message goes back to name
                // entry only when verificationId is empty; otherwise only the loading is hidden.
                when (val errorMessage = error.message ?: "") {
                    "firebase-verification/failed",
                    "providers/another-account-already-linked",
                    "providers/account-used-by-another-user",
                    "providers/already-present",
                    "providers/phone-used-by-another-user"-> {
                        viewState.showRetryPrompt()
                        router.replaceScreen(SigninFailedDialogScreen(errorMessage))
                    }
                    else -> {
                        if (verificationId.isEmpty()) {
                            navigateBack()
                        }
                    }
                }
            } else {
                // toString turns a null message into the text "null" before the base handling
                // runs.
                viewState.showToast(error.message.toString())
                super.handleError(error)
            }
        }
    }

    inner class ErrorConsumer : OnErrorConsumer() {

        override fun handleError(error: Throwable) {
            viewState.hideLoading()
            super.handleError(error)
        }
    }
}
