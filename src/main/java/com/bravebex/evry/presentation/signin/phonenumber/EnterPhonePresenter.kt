/*
 * Drives the phone-number sign-in screen: raw text from onPhoneNumberChanged goes through
 * phoneNumberSubject to PhoneNumberInteractor, and the result updates the field and the Next
 * button. signInWithPhoneNumber asks PhoneAuthManager to send a code, and success moves to
 * CodeConfirmationScreen. A separate stream from PhoneAuthManager.observeSmsCode leads to that
 * same screen. attachView rebuilds both streams, and navigating away disposes them so nothing
 * reaches the view afterwards.
 */
package com.bravebex.evry.presentation.signin.phonenumber

import routing.Router
import android.app.Activity
import app.core.scheduling.SchedulerProvider
import auth.PhoneAuthManager
import com.bravebex.authorization.common.AuthErrors
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.system.PhoneNumberInteractor
import com.bravebex.evry.navigation.CodeConfirmationScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.infrastructure.FdLog
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

class EnterPhonePresenter(
    private val router: Router,
    private val phoneNumberInteractor: PhoneNumberInteractor,
    private val firebaseAuthInteractor: PhoneAuthManager,
    private val schedulers: SchedulerProvider,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<EnterPhoneView>(errorHandler) {

    companion object {
    }

    /**
     * Kept apart from the composite subscriptions so disposeSubscriptions can cancel just these
     * two streams on reattach or navigation.
     */
    private var smsCodeDisposable: Disposable? = null
    private var phoneNumberDisposable: Disposable? = null

    var countryCode = ""

    /**
     * No lazy synchronization, so the subject must be created and fed from one thread.
     */
    private val phoneNumberSubject: PublishSubject<String> by lazy(LazyThreadSafetyMode.NONE) { PublishSubject.create() }
    /**
     * phoneInput is the raw text, updated on every change; phoneNumber is set only when a code is
     * actually requested, and navigation passes both.
     */
    private var phoneInput = ""
    private var phoneNumber = ""

    private fun disposeSubscriptions() {
        smsCodeDisposable?.dispose()
        smsCodeDisposable = null
        phoneNumberDisposable?.dispose()
        phoneNumberDisposable = null
    }

    private fun hideLoadingOnDispose() {
        viewState.hideLoading()
    }

    private fun hideLoadingOnTerminate() {
        viewState.hideLoading()
    }

    private fun hideLoadingAfterTerminate() {
        viewState.hideLoading()
    }

    private fun observePhoneNumber() {
        // With LATEST, a burst of keystrokes arriving faster than they are checked keeps only the
        // newest pending value.
        val formattedPhoneNumbers = phoneNumberSubject.hide()
            .toFlowable(BackpressureStrategy.LATEST)
            .flatMap { phoneNumber ->
                phoneNumberInteractor.checkPhoneNumber(phoneNumber).toFlowable()
            }

        phoneNumberDisposable = compositeSubscribeFlowable(
            formattedPhoneNumbers
                .withDefaults(schedulers),
            onNext = {
                val phoneNumber = it.formattedPhonenumber

                if (it.isChanged) {
                    // The field is rewritten only when formatting altered the text, which avoids
                    // re-setting identical input.
                    viewState.showPhoneNumber(phoneNumber)
                }
                viewState.setNextEnabled(it.isValidPhone)
            },
            onError = {
                FdLog.errorWithThrowable("EnterPhonePresenter", "There is an error with formatPhonenumber", it)
            })
    }

    private fun observeSmsCode() {
        // Loading is hidden whether the stream ends or is disposed, so a spinner never outlives
        // this subscription.
        val verificationIds = firebaseAuthInteractor.observeSmsCode()
            .withDefaults(schedulers)
            .doOnTerminate { hideLoadingOnDispose() }
            .doOnDispose { hideLoadingOnTerminate() }

        // Every emission, whatever its value, leads to the confirmation screen.
        smsCodeDisposable = compositeSubscribeObservable(verificationIds, { navigateToSmsCode() })
    }

    private fun navigateToSmsCode() {
        // Disposes first so late emissions from either stream cannot touch the view after it
        // leaves.
        disposeSubscriptions()
        router.navigateTo(
            CodeConfirmationScreen(
                phoneInput,
                phoneNumber,
                countryCode
            )
        )
    }

    override fun attachView(view: EnterPhoneView) {
        super.attachView(view)
        // Clears any earlier subscriptions so a reattached view does not get duplicate streams.
        disposeSubscriptions()
        observeSmsCode()
        observePhoneNumber()
    }

    fun signInWithPhoneNumber(activity: Activity, phoneNumber: String) {
        // A code was already sent for this number, so go straight to its confirmation
        if (phoneInput == phoneNumber && firebaseAuthInteractor.isCodeSent()) {
            navigateToSmsCode()
        } else {
            // Stored before sending so the confirmation screen receives the number the code was
            // sent to.
            this.phoneNumber = phoneNumber
            viewState.showLoading()
            val subscription = firebaseAuthInteractor.sendCode(activity, phoneNumber)
                .withDefaults(schedulers)
                .doAfterTerminate { hideLoadingAfterTerminate() }

            // Success and an unauthorized error both end at the confirmation screen; other
            // failures go through SignInErrorConsumer.
            compositeSubscribeSingle(subscription, { navigateToSmsCode() }, SignInErrorConsumer())
        }
    }

    fun onPhoneNumberChanged(text: String) {
        phoneInput = text
        phoneNumberSubject.onNext(text)
    }

    override fun onFirstViewAttached() {
        viewState.hideKeyboard()
        router.exit()
    }

    /**
     * Maps auth failures to view reactions and passes only unrecognized ones on to the base
     * handler.
     */
    private inner class SignInErrorConsumer : OnErrorConsumer() {
        override fun handleError(error: Throwable) {
            when (error) {
                is AuthErrors.NoInternetConnectionException -> {
                    super.showBadConnection()
                }
                is AuthErrors.FirebaseErrors.AuthInvalidCredentialsError -> {
                    viewState.showInvalidCodeError()
                }
                is AuthErrors.UnauthorizedException,
                is AuthErrors.FirebaseErrors.UnauthorizedError -> {
                    // Unauthorized responses are not treated as failures here; the user still
                    // proceeds to code confirmation.
                    navigateToSmsCode()
                }
                else -> {
                    // message may be null, and toString then yields the text "null".
                    viewState.showError(error.message.toString())
                    super.handleError(error)
                }
            }
        }
    }
}
