/*
 * Drives an embedded sign-in screen that offers Facebook, Google and phone-number sign-in, and
 * reports the outcome through two routers. Both social flows show progress and authenticate with a
 * provider token. They then chain redeem completion and widget loading before setting the state to
 * Idle and leaving through proceedAfterSignIn. The phone flow asks for a phone-reading permission,
 * reads the device line number (or uses an empty one) and opens the phone entry screen.
 * startPendingSignIn is the one place that sends the stored phone number and state back, latched
 * so it acts once, even when reached again from onDestroy.
 */
package com.bravebex.evry.presentation.signin.embedded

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
import com.bravebex.evry.interactions.social.widgets.WidgetsInteractor
import com.bravebex.evry.navigation.EnterPhoneScreen
import com.bravebex.evry.navigation.PrivacyAndTermsDialogDestination
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.permissions.PermissionsDeniedByUserException
import com.bravebex.evry.presentation.permissions.PermissionsInteractor
import com.bravebex.evry.presentation.signin.SigninState
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.infrastructure.FdLog
import injection.Injector
import di.getInstance
import app.feed.AuthErrorMapper
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import routing.Router
import app.core.scheduling.SchedulerProvider

class EmbeddedSigninPresenter(
    private val router: Router,
    private val actionTracker: ActionTracker,
    private val context: Context,
    private val schedulers: SchedulerProvider,
    private val authInteractor: AuthBravebexInteractor,
    private val widgetsInteractor: WidgetsInteractor,
    private val wizeProfileInteractor: WizeProfileInteractor,
    private val redeemInteractor: RedeemInteractor,
    private val facebookAuthProvider: PermissionHandler,
    private val googleSignInProvider: GoogleSignInProvider,
    private val permissionsInteractor: PermissionsInteractor,
    remoteConfigFetcher: RemoteConfigFetcher,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<EmbeddedSigninView>(errorHandler) {
    /**
     * Set from outside; a result is sent back only when this is non-empty at the first
     * startPendingSignIn call.
     */
    var phoneNumber: String = ""
    /**
     * Starts as Failure, becomes Progress when a phone number is submitted and Idle after a social
     * sign-in succeeds; whichever value holds at the first startPendingSignIn call is the one
     * sent.
     */
    private var signInState: SigninState = SigninState.Failure
    /**
     * One-way latch: once true, startPendingSignIn never sends again, even if phoneNumber or
     * signInState change later.
     */
    private var signInHandled = false

    /**
     * Must be assigned before localRouter is first read, for example before the first view attach,
     * or the lateinit access throws.
     */
    lateinit var injector: Injector

    /**
     * Resolved from the injector rather than the constructor router; the lazy holder does no
     * locking, so it is meant to be read from one thread.
     */
    private val localRouter: Router by lazy(LazyThreadSafetyMode.NONE) { injector.getInstance(Router::class) }

    /**
     * These remote-config values are read on first access and cached, so later config changes are
     * not seen by this presenter.
     */
    private val privacyPolicyUrl: String by lazy(LazyThreadSafetyMode.NONE) { remoteConfigFetcher.getPrivacyPolicyUrl() }
    private val termsConditionUrl: String by lazy(LazyThreadSafetyMode.NONE) { remoteConfigFetcher.getTermsOfUseUrl() }
    private val isFirebaseSignInLimited: Boolean by lazy(LazyThreadSafetyMode.NONE) { remoteConfigFetcher.isFirebaseSignInLimitedEnabled() }
    private val isFacebookSignInLimited: Boolean by lazy(LazyThreadSafetyMode.NONE) { remoteConfigFetcher.isFacebookSigninLimited() }

    /**
     * Cancellation is only logged and shows nothing to the user; registration and authorization
     * rejections show a mapped toast; a missing connection shows the bad-connection UI; anything
     * else is logged and passed to the default handler.
     */
    private val facebookErrorConsumer: OnErrorConsumer by lazy(LazyThreadSafetyMode.NONE) {
        object : OnErrorConsumer() {
            override fun handleError(error: Throwable) {
                when {
                    error is AuthErrors.FacebookErrors.SignInCanceledException -> {
                        FdLog.errorWithThrowable(TAG, "User has canceled Facebook Authorization", error)
                    }

                    error is AuthErrors.NotRegisteredException ||
                        error is AuthErrors.ForbiddenException ||
                        error is AuthErrors.UnauthorizedException -> {
                        viewState.showToastFromResource(AuthErrorMapper.mapErrorMessage(error.message.orEmpty(), actionTracker))
                    }

                    error is AuthErrors.NoInternetConnectionException -> {
                        showBadConnection()
                    }

                    else -> {
                        FdLog.errorWithThrowable(TAG, "There is unexpected error in facebook authorization", error)

                        super.handleError(error)
                    }
                }
            }
        }
    }

    /**
     * Forwards the result to the Facebook provider so its pending permission request can emit a
     * token or an error.
     */
    fun onFacebookActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        facebookAuthProvider.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Forwards the result to the Google provider, which feeds the stream observed in
     * signInWithGoogle.
     */
    fun onGoogleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        googleSignInProvider.onActivityResult(requestCode, resultCode, data)
    }

    fun startFirebaseSignIn() {
        signInWithFirebase()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // A Facebook limit only disables sign-in, while a Firebase limit below removes the button
        // entirely.
        viewState.setSignInEnabled(!isFacebookSignInLimited)

        if (isFirebaseSignInLimited) {
            viewState.hideSignInButton()
        }
    }

    /**
     * Pops the local router as soon as the view is first attached.
     */
    override fun onFirstViewAttached() {
        localRouter.back()
    }

    /**
     * If no result was sent yet, this sends it now; e.g. with phoneNumber set and no sign-in
     * attempted, the initial Failure state is sent.
     */
    override fun onDestroy() {
        startPendingSignIn()

        super.onDestroy()
    }

    fun openLegalDocument(documentType: Int) {
        // Type 1 is the privacy policy; any other type opens the terms
        val url = if (documentType == 1) privacyPolicyUrl else termsConditionUrl
        router.navigateTo(PrivacyAndTermsDialogDestination(url))
    }

    /**
     * The result must be sent before popping the local router so the receiver gets it before this
     * screen is left.
     */
    private fun proceedAfterSignIn() {
        startPendingSignIn()
        localRouter.back()
    }

    private fun startPendingSignIn() {
        if (!signInHandled) {
            signInHandled = true

            // With an empty number the latch is still set, so a later call sends nothing either.
            if (phoneNumber.isNotEmpty()) {
                localRouter.sendResult(phoneNumber, signInState)
            }
        }
    }

    private fun submitPhoneNumber(phone: String) {
        // Set before startPendingSignIn so the receiver sees Progress rather than Failure or Idle.
        signInState = SigninState.Progress

        startPendingSignIn()
        localRouter.closeSignInScreens()
        // The number may be empty when the permission was denied or the device reports no line
        // number.
        router.navigateTo(EnterPhoneScreen(phone))
    }

    fun signInWithFacebook(fragment: Fragment) {
        viewState.showProgress()
        actionTracker.logAction("SIGN_IN_FACEBOOK")

        val tokenObservable = facebookAuthProvider
            .requestPermissions(fragment, mutableListOf("public_profile", "email"))
            .subscribeOn(schedulers.io())

        // Token, then backend sign-in, then silent redeem, then the widget result is awaited and
        // discarded; progress is hidden whether the chain succeeds or fails.
        tokenObservable
            .flatMapCompletable(authInteractor::signInWithToken)
            .andThen(redeemInteractor.completeSilently())
            .andThen(widgetsInteractor.observeWidgetItems().ignoreElement())
            .withDefaults(schedulers)
            .doAfterTerminate { viewState.hideProgress() }
            .compositeSubscribeCompletable({
                signInState = SigninState.Idle
                proceedAfterSignIn()
            }, facebookErrorConsumer)
    }

    fun signInWithGoogle() {
        viewState.showProgress()
        actionTracker.logAction("sign_in_google")

        val webClientId = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"
        var disposable: Disposable? = null

        // The result stream is subscribed here, before the sign-in intent is started at the end of
        // the method.
        disposable = googleSignInProvider
            .observeSignInResult()
            .flatMap { (token, error) ->
                Observable.create<String> { observer ->
                    token?.let { token ->
                        observer.onNext(token)
                        // A token wins over an error; if both are null the stream fails with
                        // IllegalStateException.
                        observer.onComplete()
                    } ?: error?.let { error ->
                        observer.onError(error)
                    } ?: run {
                        observer.onError(IllegalStateException("Token can't be null"))
                    }
                }
            }
            .withDefaults(schedulers)
            .doAfterTerminate { viewState.hideProgress() }
            .compositeSubscribeObservable(
                onNext = {
                    disposable?.dispose()
                    disposable = null

                    authInteractor.signInWithAlternateToken(it)
                        .andThen(wizeProfileInteractor.createWizeProfile())
                        .andThen(redeemInteractor.completeSilently())
                        .andThen(widgetsInteractor.observeWidgetItems().ignoreElement())
                        .withDefaults(schedulers)
                        .doAfterTerminate { viewState.hideProgress() }
                        .compositeSubscribe({
                            // Unlike the Facebook flow, this chain also creates a profile before
                            // redeem and widget loading.
                            signInState = SigninState.Idle
                            proceedAfterSignIn()
                        })
                },
                onComplete = {
                    disposable = null
                })

        // Launches the Google sign-in UI; its result comes back through onGoogleActivityResult.
        viewState.startSignIn(googleSignInProvider.getSignInIntent(context, webClientId))
    }

    @SuppressLint("HardwareIds", "MissingPermission")
    private fun signInWithFirebase() {
        actionTracker.logAction("sign_in_firebase")

        // READ_PHONE_NUMBERS exists only from Android O (API 26), so older versions ask for
        // READ_PHONE_STATE instead.
        val permissionToGet = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Manifest.permission.READ_PHONE_NUMBERS
        } else {
            Manifest.permission.READ_PHONE_STATE
        }

        permissionsInteractor
            .requestPermissionsWithDialog(arrayOf(permissionToGet))
            .withDefaults(schedulers)
            .justSubscribeCompletable(
                {
                    val phoneManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    // line1Number can be null, which becomes an empty string here.
                    val phone = phoneManager.line1Number.orEmpty()

                    submitPhoneNumber(phone)
                },
                object : OnErrorConsumer() {
                    override fun handleError(error: Throwable) {
                        // A user denial still continues to phone entry with an empty number, while
                        // other errors take the default handling.
                        if (error is PermissionsDeniedByUserException) {
                            FdLog.debug(TAG, "User didn't allow permissions")
                            submitPhoneNumber("")
                        } else {
                            super.handleError(error)
                        }
                    }
                }
            )
    }

    companion object {
        /**
         * Log tag shared by the error consumers in this presenter.
         */
        private const val TAG = "EmbeddedSigninPresenter"
    }
}
