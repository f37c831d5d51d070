/*
 * Presents the sign-in bottom sheet and drives its Google, Facebook and phone-number sign-in
 * flows. attachView and onFirstViewAttach pick which buttons show from the stored token, the
 * linked providers and two remote-config limits. Each social flow disables the UI and exchanges a
 * provider token for a session. It then runs the redeem, push-token registration and
 * profile-creation steps in sequence, and finally dismisses the sheet or replaces the root screen.
 * The phone flow asks for a phone permission and opens the phone-entry screen with whatever number
 * the device reports. authState records the outcome, and navigateOnce sends it to redirectUrl at
 * most once, from completeAndNavigate or onDestroy.
 */
package com.bravebex.evry.presentation.signin

import app.analytics.ActionTracker
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.telephony.TelephonyManager
import androidx.fragment.app.Fragment
import auth.GoogleSignInProvider
import auth.PermissionHandler
import com.bravebex.authorization.common.AuthErrors
import com.bravebex.evry.ai.wizeuser.WizeProfileInteractor
import com.bravebex.evry.extensions.getPrivacyPolicyUrl
import com.bravebex.evry.extensions.getTermsOfUseUrl
import com.bravebex.evry.extensions.isFirebaseSignInLimitedEnabled
import com.bravebex.evry.extensions.isFacebookSigninLimited
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.interactions.auth.AuthBravebexInteractor
import com.bravebex.evry.interactions.coins.redeem.RedeemInteractor
import com.bravebex.evry.interactions.notifications.NotificationsInteractor
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor
import com.bravebex.evry.navigation.EnterPhoneScreen
import com.bravebex.evry.navigation.PrivacyAndTermsDialogDestination
import com.bravebex.evry.navigation.ScreensInteractor
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.permissions.PermissionsDeniedByUserException
import com.bravebex.evry.presentation.permissions.PermissionsInteractor
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.infrastructure.FdLog
import app.feed.AuthErrorMapper
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.disposables.Disposable
import routing.Router
import app.core.scheduling.SchedulerProvider

/**
 * Holds mutable flow state that setters and sign-in callbacks write and that navigateOnce and
 * openPhoneVerification read. setCountryCode and setRedirectUrl must be called before a phone
 * sign-in or teardown for their values to be used.
 */
class SigninBottomSheetPresenter(
    private val router: Router,
    private val actionTracker: ActionTracker,
    private val context: Context,
    private val schedulers: SchedulerProvider,
    private val redeemInteractor: RedeemInteractor,
    private val authInteractor: AuthBravebexInteractor,
    private val wizeProfileInteractor: WizeProfileInteractor,
    private val widgetsInteractor: WidgetsInteractor,
    private val facebookAuthProvider: PermissionHandler,
    private val googleSignInProvider: GoogleSignInProvider,
    private val permissionsInteractor: PermissionsInteractor,
    private val notificationsInteractor: NotificationsInteractor,
    private val screensInteractor: ScreensInteractor,
    remoteConfigFetcher: RemoteConfigFetcher,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<SigninView>(errorHandler) {

    companion object {
        private const val TAG = "SigninBottomSheetPresenter"

        private const val FACEBOOK_PERMISSION_PUBLIC_PROFILE = "public_profile"
        private const val FACEBOOK_PERMISSION_EMAIL = "email"

        /**
         * openLegalLink maps only this value to the privacy policy; every other type, including 0
         * or any unknown number, opens the terms of use.
         */
        private const val LEGAL_TYPE_PRIVACY = 1

        private const val GOOGLE_CLIENT_ID = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com"
    }

    /**
     * Starts as Failure, so a sheet closed without finishing any flow reports failure. Success
     * sets Idle and the phone flow sets Progress.
     */
    private var authState: SigninState = SigninState.Failure

    /**
     * Guards navigateOnce so the result reaches the router at most once, even though both
     * completeAndNavigate and onDestroy call it.
     */
    private var consumed = false

    /**
     * Empty means no result is sent on teardown; it is set through setRedirectUrl.
     */
    private var redirectUrl = ""

    private var countryCode = ""

    /**
     * These remote-config lookups run on first access only, without synchronization, so later
     * config changes do not reach this presenter instance.
     */
    private val privacyPolicyUrl by lazy(LazyThreadSafetyMode.NONE) {
        remoteConfigFetcher.getPrivacyPolicyUrl()
    }

    private val termsConditionUrl by lazy(LazyThreadSafetyMode.NONE) {
        remoteConfigFetcher.getTermsOfUseUrl()
    }

    private val isFirebaseSignInLimited by lazy(LazyThreadSafetyMode.NONE) {
        remoteConfigFetcher.isFirebaseSignInLimitedEnabled()
    }

    private val isFacebookSignInLimited by lazy(LazyThreadSafetyMode.NONE) {
        remoteConfigFetcher.isFacebookSigninLimited()
    }

    override fun attachView(view: SigninView) {
        super.attachView(view)

        // A stored token without a logged-in session falls back to the same reset as having no
        // token at all.
        if (authInteractor.hasUserToken()) {
            if (authInteractor.isLoggedIn()) {
                viewState.hideGoogleAndFacebookSignIn()

                val hasSecondaryProvider = authInteractor.hasSecondaryProvider()
                val hasPrimaryProvider = authInteractor.hasPrimaryProvider()

                // With a secondary provider and the Facebook limit off, the Facebook button is
                // shown and the sheet expanded. With the limit on, only the sign-in button is
                // hidden and the sheet keeps its size.
                if (hasSecondaryProvider &&
                    !isFacebookSignInLimited
                ) {

                    viewState.apply {
                        showFacebookButton()
                        expandSheet()
                    }
                } else if (hasSecondaryProvider &&
                    isFacebookSignInLimited
                ) {

                    viewState.hideSignInButton()
                } else if (hasPrimaryProvider ||
                    isFacebookSignInLimited
                ) {

                    viewState.apply {
                        hideSignInButton()
                        expandSheet()
                    }
                }
            } else {
                resetSignInView()
            }
        } else {
            resetSignInView()
        }
    }

    /**
     * Re-enables the controls that an earlier sign-in attempt may have left disabled.
     */
    private fun resetSignInView() {
        viewState.apply {
            enableUI()

            // Without the limit flag, the sign-in button is not hidden here.
            if (isFacebookSignInLimited) {
                hideSignInButton()
            }
        }
    }

    /**
     * Called by the view when it finishes; because it goes through navigateOnce, a later onDestroy
     * sends nothing.
     */
    fun completeAndNavigate() {
        navigateOnce()
    }

    /**
     * Runs once per presenter. The Google button is always shown here, and the sheet expands only
     * when the Firebase limit is on.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.apply {
            showGoogleButton()

            if (isFirebaseSignInLimited) {
                expandSheet()
            }
        }
    }

    /**
     * The result stream is subscribed before the sign-in intent is launched, so the result
     * forwarded by onGoogleActivityResult has a listener. isLoggedIn is read before sign-in and
     * decides whether success replaces the root screen or dismisses after loading widgets.
     */
    fun signInWithGoogle() {
        viewState.disableUI()

        actionTracker.logAction("sign_in_google")

        val isLoggedIn = authInteractor.isLoggedIn()

        // Holds the subscription so the success callback can end it after the first token; the
        // completion callback clears it.
        var disposable: Disposable? = null

        val subscriber = subscribeObservable(
            googleSignInProvider.observeSignInResult()
                .flatMap { (token, error) ->
                    Observable.create<String> { emitter ->
                        emitTokenOrError(token, error, emitter)
                    }
                }
                .withDefaults(schedulers),
            { token ->
                // Only the first token is handled, the token stream is released right away
                disposable?.dispose()
                disposable = null

                // The steps run strictly in order and the first failure skips the rest.
                // doAfterTerminate re-enables the UI on either outcome.
                val signInCompletable = authInteractor.signInWithAlternateToken(token)
                    .andThen(redeemInteractor.completeSilently())
                    .andThen(registerNotificationToken())
                    .andThen(redeemThenRegisterToken())
                    .andThen(wizeProfileInteractor.createWizeProfile())
                    .withDefaults(schedulers)
                    .doAfterTerminate {
                        hideLoadingAfterTerminate()
                    }

                subscribeCompletable(
                    signInCompletable,
                    {
                        authState = SigninState.Idle

                        if (isLoggedIn) {
                            dismissAndOpenHome()
                        } else {
                            showHomeScreen()
                        }
                    }
                )
            },
            {
                // A provider error or a result without a token re-enables the UI and shows a
                // generic error. Errors from signInCompletable go to subscribeCompletable instead.
                viewState.run {
                    enableUI()

                    showSignInError()
                }
            },
            {
                disposable = null
            }
        )

        // Assigned after subscribing; the success callback reads it to dispose the stream.
        disposable = subscriber

        val intent = googleSignInProvider.getSignInIntent(
            context,
            GOOGLE_CLIENT_ID
        )
        viewState.startSignIn(intent)
    }

    /**
     * Forwards the activity result so the provider can complete the pending sign-in request.
     */
    fun onGoogleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        googleSignInProvider.onActivityResult(requestCode, resultCode, data)
    }

    fun onFacebookActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        facebookAuthProvider.onActivityResult(requestCode, resultCode, data)
    }

    fun startFirebaseSignIn() {
        signInWithFirebase()
    }

    fun setCountryCode(countryCode: String) {
        this.countryCode = countryCode
    }

    fun setRedirectUrl(url: String) {
        redirectUrl = url
    }

    fun openLegalLink(type: Int) {
        val url = if (type == LEGAL_TYPE_PRIVACY) {
            privacyPolicyUrl
        } else {
            termsConditionUrl
        }
        router.navigateTo(PrivacyAndTermsDialogDestination(url))
    }

    /**
     * Unlike the Google flow, the provider call itself starts the login, and errors go to
     * facebookErrorConsumer rather than to a generic message.
     */
    fun signInWithFacebook(fragment: Fragment) {
        viewState.disableUI()

        actionTracker.logAction("SIGN_IN_FACEBOOK")

        val isLoggedIn = authInteractor.isLoggedIn()

        val signInCompletable =
            facebookAuthProvider.requestPermissions(
                fragment,
                mutableListOf(
                    FACEBOOK_PERMISSION_PUBLIC_PROFILE,
                    FACEBOOK_PERMISSION_EMAIL
                )
            )
                .subscribeOn(schedulers.io())
                .flatMapCompletable(authInteractor::signInWithToken)
                .andThen(redeemInteractor.completeSilently())
                .observeOn(schedulers.io())
                .andThen(registerNotificationToken())
                .andThen(redeemThenRegisterToken())
                .andThen(wizeProfileInteractor.createWizeProfile())
                .withDefaults(schedulers)
                .doAfterTerminate {
                    hideLoadingAfterTerminate()
                }

        subscribeCompletableWithErrorConsumer(
            signInCompletable,
            {
                authState = SigninState.Idle

                if (isLoggedIn) {
                    dismissAndOpenHome()
                } else {
                    showHomeScreen()
                }
            },
            facebookErrorConsumer
        )
    }

    /**
     * A cancellation is only logged and shows no message. Auth rejections become a toast mapped
     * from the error text, which is empty when the message is null. Offline errors show the
     * bad-connection state, and anything else is logged and passed to the base handler.
     */
    private val facebookErrorConsumer by lazy(LazyThreadSafetyMode.NONE) {
        object : OnErrorConsumer() {
            override fun handleError(error: Throwable) {
                when (error) {
                    is AuthErrors.FacebookErrors.SignInCanceledException -> {
                        FdLog.errorWithThrowable(
                            TAG,
                            "User has canceled Facebook Authorization",
                            error
                        )
                    }
                    is AuthErrors.NotRegisteredException,
                    is AuthErrors.ForbiddenException,
                    is AuthErrors.UnauthorizedException -> {
                        val message = AuthErrorMapper.mapErrorMessage(
                            error.message ?: "",
                            actionTracker
                        )
                        viewState.showToastFromResource(message)
                    }
                    is AuthErrors.NoInternetConnectionException -> {
                        super.showBadConnection()
                    }
                    else -> {
                        FdLog.errorWithThrowable(
                            TAG,
                            "There is unexpected error in facebook authorization",
                            error
                        )
                        super.handleError(error)
                    }
                }
            }
        }
    }

    /**
     * Sends the result before base teardown, in case the view never called completeAndNavigate.
     */
    override fun onDestroy() {
        navigateOnce()

        super.onDestroy()
    }

    @SuppressLint("MissingPermission")
    private fun signInWithFirebase() {
        actionTracker.logAction("sign_in_firebase")

        // API 26 (O) and above request READ_PHONE_NUMBERS; older releases need READ_PHONE_STATE to
        // read the line number.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Manifest.permission.READ_PHONE_NUMBERS
        } else {
            Manifest.permission.READ_PHONE_STATE
        }

        subscribeCompletableWithErrorConsumer(
            permissionsInteractor.requestPermissionsWithDialog(arrayOf(permission))
                .withDefaults(schedulers),
            {
                val telephonyService =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // The device may report no number; null becomes an empty string, so the phone
                // screen opens without a prefilled value.
                var phoneNumberMask = telephonyService.line1Number ?: ""

                openPhoneVerification(phoneNumberMask)
            },
            object : OnErrorConsumer() {
                override fun handleError(error: Throwable) {
                    // A denial still opens phone entry, just without a number. Other errors go to
                    // the base handler, and no screen opens.
                    if (error is PermissionsDeniedByUserException) {
                        FdLog.debug(TAG, "User didn't allow permissions")

                        openPhoneVerification("")
                    } else {
                        super.handleError(error)
                    }
                }
            }
        )
    }

    private fun redeemThenRegisterToken(): Completable {
        return redeemInteractor.completeSilently()
            .andThen(registerNotificationToken())
    }

    /**
     * Takes the push token from its stream and registers each emitted value. The Completable
     * finishes when the token stream completes.
     */
    private fun registerNotificationToken(): Completable {
        return notificationsInteractor.observeFirebasePushToken()
            .subscribeOn(schedulers.io())
            .flatMapCompletable(notificationsInteractor::registerNotificationToken)
    }

    /**
     * A token wins even if an error is also set: ("abc", someError) emits "abc" and completes.
     * (null, null) fails with IllegalStateException rather than completing empty.
     */
    private fun emitTokenOrError(
        token: String?,
        error: Exception?,
        emitter: ObservableEmitter<String>
    ) {
        if (token != null) {
            emitter.onNext(token)
            emitter.onComplete()
        } else if (error != null) {
            emitter.onError(error)
        } else {
            emitter.onError(IllegalStateException("Token can't be null"))
        }
    }

    /**
     * consumed flips even when redirectUrl is empty, so a URL set after the first call is never
     * sent.
     */
    private fun navigateOnce() {
        if (!consumed) {
            consumed = true
            if (redirectUrl.isNotEmpty()) {
                router.sendResult(redirectUrl, authState)
            }
        }
    }

    /**
     * Progress tells the redirect target that sign-in continues on the phone screen. That screen
     * receives countryCode from setCountryCode, or an empty string if it was never set.
     */
    private fun openPhoneVerification(phoneNumber: String) {
        authState = SigninState.Progress

        viewState.dismiss()
        router.navigateTo(
            EnterPhoneScreen(
                phoneNumber,
                countryCode
            )
        )
    }

    /**
     * The widget list itself is unused. The sheet closes only after it loads, and this code does
     * not dismiss it on failure.
     */
    private fun showHomeScreen() {
        subscribeSingle(
            widgetsInteractor.observeWidgetItems()
                .withDefaults(schedulers),
            {
                viewState.dismiss()
            }
        )
    }

    private fun hideLoadingAfterTerminate() {
        viewState.enableUI()
    }

    /**
     * For a user already logged in before this attempt, the home screen becomes the new root
     * instead of loading widgets.
     */
    private fun dismissAndOpenHome() {
        viewState.dismiss()
        router.newRootScreen(screensInteractor.createHomeScreen())
    }
}
