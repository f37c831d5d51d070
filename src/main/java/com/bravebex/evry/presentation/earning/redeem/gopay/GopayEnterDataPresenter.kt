/*
 * Runs the form where a user enters email, name and phone number to redeem coins through a chosen
 * vendor. Each field is checked on its own and stored in its own flag, and after every change
 * updateSubmitState combines the three flags into the submit button state. Phone input is pushed
 * into a subject that feeds a switchMap stream, and the view must start that stream with
 * observePhoneNumber after attaching. The vendor must be loaded by getRedeemVendorById before
 * sendTransaction can send anything; until then a transaction error is shown.
 */
package com.bravebex.evry.presentation.earning.redeem.gopay

import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.auth.AuthInteractor
import com.bravebex.evry.interactions.coins.redeem.RedeemInteractor
import com.bravebex.evry.interactions.system.PhoneNumberInteractor
import com.bravebex.evry.interactions.users.profile.ProfileInteractor
import com.bravebex.evry.navigation.AppScreens
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.utils.EmailUtils
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import kotlin.LazyThreadSafetyMode
import kotlin.lazy
import routing.Router
import app.core.scheduling.SchedulerProvider
import redeem.RedeemVendors

class GopayEnterDataPresenter(
    private val router: Router,
    private val redeemInteractor: RedeemInteractor,
    private val authInteractor: AuthInteractor,
    private val profileInteractor: ProfileInteractor,
    private val schedulers: SchedulerProvider,
    private val phonenumberInteractor: PhoneNumberInteractor,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<GopayEnterDataView>(errorHandler) {

    /**
     * onPhoneNumberChanged feeds this subject and observePhoneNumber reads it. Because it is a
     * PublishSubject, numbers typed before observePhoneNumber subscribes are not replayed.
     */
    private val phonenumberSubject: PublishSubject<String> by lazy(LazyThreadSafetyMode.NONE) { PublishSubject.create<String>() }

    /**
     * Filled asynchronously by getRedeemVendorById and read by sendTransaction and
     * successTransaction; it stays null until that load succeeds.
     */
    private var selectedVendor: RedeemVendors.RedeemVendor? = null

    /**
     * All three flags start false, so submit stays disabled until each field has passed its check
     * at least once.
     */
    private var emailValid: Boolean = false
    private var phoneNumberValid: Boolean = false
    private var nameValid: Boolean = false
    /**
     * Kept so that attachView can cancel the phone stream; it is null when no stream is running.
     */
    private var phoneNumberDisposable: Disposable? = null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        getUserEmail()
    }

    override fun onBackPressed() {
        router.exit()
    }

    private fun getUserEmail() {
        // The email is filled in only for a logged-in user whose profile email is non-empty; in
        // every other case the field is left untouched.
        if (authInteractor.isLoggedIn()) {
            subscribe(profileInteractor.getProfile().withDefaults(schedulers), {
                it.email.takeIf { email -> email.isNotEmpty() }?.let { email ->
                    viewState.setEmail(email)
                }
            })
        }
    }

    fun getRedeemVendorById(vendorId: String) {
        subscribe(redeemInteractor.getRedeemVendorById(vendorId).withDefaults(schedulers), {
            selectedVendor = it
        })
    }

    fun observePhoneNumber(prefix: String, countryPhoneCode: Int) {
        // hide() stops readers from casting the stream back to the subject. LATEST keeps only the
        // newest number if checks fall behind, and switchMap drops a running check once a newer
        // number arrives, so only the result for the latest input reaches the view.
        val phoneNumberFlowable = phonenumberSubject.hide()
            .toFlowable(BackpressureStrategy.LATEST)
            .switchMap {
                phonenumberInteractor.checkPhoneNumber(it)
                    .toFlowable()
            }

        phoneNumberDisposable = subscribeFlowable(phoneNumberFlowable.withDefaults(schedulers), { (phoneNumber, validation, newNumberSet) ->
            if (newNumberSet) {
                // The check can return a replacement number, which is written back to the field
                // only when newNumberSet is true; otherwise the user's own text stays.
                viewState.setPhoneNumber(phoneNumber)
            }
            phoneNumberValid = validation

            viewState.setPhoneNumberValid(validation)
            updateSubmitState()
        })
    }

    override fun attachView(view: GopayEnterDataView) {
        super.attachView(view)

        // Any phone stream from an earlier attach is cancelled here, so observePhoneNumber has to
        // be called again after each attach for checks to continue.
        phoneNumberDisposable?.dispose()
        phoneNumberDisposable = null
    }

    fun onPhoneNumberChanged(phoneNumber: String) {
        phonenumberSubject.onNext(phoneNumber)
    }

    fun sendTransaction(
        amountDollarsCents: Int,
        email: String,
        name: String,
        phoneNumber: String
    ) {
        // Without a loaded vendor nothing is sent, and the elvis branch reports a transaction
        // error. The account sent is only the digits taken from the phone number.
        selectedVendor?.let { vendor ->
            val redeemComplete = redeemInteractor.redeem(
                vendor.type,
                vendor.id,
                amountDollarsCents,
                email = email,
                name = name,
                account = phonenumberInteractor.extractDigits(phoneNumber)
            )
                .withDefaults(schedulers)
                .doOnSubscribe {
                    // Runs when the request is subscribed. doFinally then hides the spinner on
                    // success, on error or on disposal.
                    viewState.hideKeyboard()
                    viewState.showProgress()
                }
                .doFinally {
                    viewState.hideProgress()
                }

            val sendTransactionDisposable = subscribe(
                redeemComplete,
                { successTransaction() },
                SendTransactionErrorConsumer()
            )
            // A null disposable from subscribe is treated as a send that never started and is
            // reported as a transaction error.
            if (sendTransactionDisposable == null) {
                viewState.showTransactionError()
            }
        } ?: viewState.showTransactionError()
    }

    private fun successTransaction() {
        // The mutable field is read again into a local; a null value leads to a vendor error
        // instead of navigation.
        val vendor = selectedVendor
        if (vendor != null) {
            router.navigateTo(
                AppScreens.RedeemSuccessScreen(vendor.name, vendor.redeemType.type)
            )
        } else {
            viewState.showVendorError()
        }
    }

    fun validateEmail(email: String) {
        // The result arrives asynchronously, and then the flag, the field indicator and the submit
        // state are updated in that order.
        subscribe(EmailUtils.isValidEmail(email).withDefaults(schedulers), { isValid ->
            emailValid = isValid
            viewState.setEmailValid(isValid)
            updateSubmitState()
        })
    }

    fun validateName(name: String, maxLength: Int) {
        val nameLength = name.length
        when {
            name.isEmpty() -> {
                viewState.showEmptyNameError()
                nameValid = false
            }
            // The check is >=, so the longest accepted name is maxLength - 1. With maxLength 20, a
            // 19-character name passes and shows 19, while a 20-character name shows the too-long
            // error.
            nameLength >= maxLength -> {
                viewState.showNameTooLongError(nameLength)
                nameValid = false
            }
            else -> {
                viewState.showNameLength(nameLength)
                nameValid = true
            }
        }
        updateSubmitState()
    }

    private fun updateSubmitState() {
        // Submit is enabled only when email, phone and name are all valid at the same time.
        viewState.setSubmitEnabled(emailValid && phoneNumberValid && nameValid)
    }

    /**
     * Runs the base error handling first and then also shows the transaction error on the view.
     */
    private inner class SendTransactionErrorConsumer : OnErrorConsumer() {
        override fun handleError(error: Throwable) {
            super.handleError(error)
            viewState.showTransactionError()
        }
    }
}
