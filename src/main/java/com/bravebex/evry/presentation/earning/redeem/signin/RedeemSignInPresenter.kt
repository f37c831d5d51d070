/*
 * Runs a sign-in step that reads the device's own phone number after a runtime permission request
 * and returns it to the previous screen through the router. A call to signIn logs an action and
 * asks for the phone permission. If it is granted, the number from TelephonyManager is stored as
 * the result and the view is dismissed. If the user denies it, an empty number is stored instead.
 * Whichever of onDismiss or onDestroy runs first hands the stored result to the router, keyed by
 * phoneNumber.
 */
package com.bravebex.evry.presentation.earning.redeem.signin

import app.analytics.ActionTracker
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import com.bravebex.evry.extensions.withDefaults
import com.bravebex.evry.extensions.getPrivacyPolicyUrl
import com.bravebex.evry.extensions.getTermsOfUseUrl
import com.bravebex.evry.navigation.UrlScreen
import com.bravebex.evry.presentation.base.BaseMoxyPresenter
import com.bravebex.evry.presentation.base.ErrorHandler
import com.bravebex.evry.presentation.permissions.PermissionsDeniedByUserException
import com.bravebex.evry.presentation.permissions.PermissionsInteractor
import com.bravebex.evry.utils.remoteconfig.RemoteConfigFetcher
import com.bravebex.infrastructure.FdLog
import routing.Router
import app.core.scheduling.SchedulerProvider

class RedeemSignInPresenter(
    private val router: Router,
    private val actionTracker: ActionTracker,
    private val context: Context,
    private val schedulers: SchedulerProvider,
    private val permissionsInteractor: PermissionsInteractor,
    remoteConfigFetcher: RemoteConfigFetcher,
    errorHandler: ErrorHandler
) : BaseMoxyPresenter<RedeemSignInView>(errorHandler) {

    companion object {
        private const val SIGN_IN_WITH_FIREBASE_ACTION = "sign_in_firebase"
    }

    /**
     * Both URLs are read from remote config on the first legal-page tap and then cached; NONE mode
     * adds no locking.
     */
    private val privacyPolicyUrl by lazy(LazyThreadSafetyMode.NONE) { remoteConfigFetcher.getPrivacyPolicyUrl() }
    private val termsConditionUrl by lazy(LazyThreadSafetyMode.NONE) { remoteConfigFetcher.getTermsOfUseUrl() }

    /**
     * Both onDismiss and onDestroy call deliverResult, so this flag stops a second setResult.
     */
    private var submitted: Boolean = false
    /**
     * Set from outside and used only as the router result key; it is not the number that was read.
     * If it stays empty, no result is posted.
     */
    var phoneNumber: String = ""
    /**
     * Stays Empty until finishWith runs, so closing before sign-in completes delivers Empty.
     */
    private var result: RedeemSignInResult = RedeemSignInResult.Empty

    // Hands the result to the router only once, and only when a key was set.
    private fun deliverResult() {
        if (!submitted) {
            submitted = true
            if (phoneNumber.isNotEmpty()) {
                router.setResult(phoneNumber, result)
            }
        }
    }

    /**
     * Stores the result before dismissing, so any delivery that the dismissal triggers already
     * sees the number.
     */
    private fun finishWith(number: String) {
        result = RedeemSignInResult.PhoneNumber(number)
        viewState.dismiss()
    }

    /**
     * Delivers before teardown, which covers a destroy that happens without onDismiss.
     */
    override fun onDestroy() {
        deliverResult()
        super.onDestroy()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        viewState.expand()
    }

    fun onDismiss() {
        deliverResult()
    }

    fun signIn() {
        signInWithFirebase()
    }

    /**
     * A type of 1 opens the privacy policy; any other value, including 0, opens the terms.
     */
    fun openLegalPage(type: Int) {
        router.navigateTo(
            UrlScreen(
                when (type) {
                    1 -> privacyPolicyUrl
                    else -> termsConditionUrl
                }
            )
        )
    }

    /**
     * The number is read only in the success callback, which runs after the interactor reports the
     * permission as granted.
     */
    @SuppressLint("MissingPermission")
    private fun signInWithFirebase() {
        actionTracker.logAction(SIGN_IN_WITH_FIREBASE_ACTION)

        subscribe(
            permissionsInteractor
                .requestPermissionsWithDialog(
                    arrayOf(
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            Manifest.permission.READ_PHONE_NUMBERS
                        } else {
                            Manifest.permission.READ_PHONE_STATE
                        }
                    )
                )
                .withDefaults(schedulers),
            {
                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                // A null line1Number becomes "", so the result is PhoneNumber("") rather than
                // Empty.
                finishWith(tm.line1Number ?: "")
            },
            PermissionErrorConsumer()
        )
    }

    inner class PermissionErrorConsumer: OnErrorConsumer() {
        override fun onError(error: Throwable) {
            // A denial still closes the screen with an empty number; all other errors go to the
            // base handler.
            if (error is PermissionsDeniedByUserException) {
                FdLog.error(
                    "`C4FA199A5F3A1C4123E8018A3A01F3799BA9B33906DE21591200D872E348E6FF",
                    "User didn't allow permissions"
                )
                finishWith("")
            } else {
                super.onError(error)
            }
        }
    }
}
