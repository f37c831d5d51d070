/*
 * Signs a user in with a phone number through Firebase and exposes each step as an Rx Single.
 * sendCode starts verification. If Firebase verifies automatically, it signs in with that
 * credential and pushes the retrieved SMS code to observeSmsCode. If a code is sent instead, it
 * stores the verification id and emits an empty string. verifyCode then pairs the stored id with
 * the code the user typed. The inherited accessToken short-circuits verifyCode, and clear() resets
 * both the id and the token and signs out of Firebase.
 */
package com.bravebex.authorization.providers

import android.app.Activity
import auth.PhoneAuthManager
import com.bravebex.authorization.common.AuthErrors
import com.bravebex.authorization.common.data.AccessToken
import com.bravebex.infrastructure.FdLog
import com.google.firebase.FirebaseException
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class FirebaseAuthProvider : BaseFirebaseAuthProvider(), PhoneAuthManager {

    /**
     * A PublishSubject does not replay, so subscribers see only later values. An empty string
     * means a code was sent; any other value is an SMS code from automatic verification.
     */
    private val onCodeSentObserver by lazy { PublishSubject.create<String>() }
    /**
     * An empty value means no code has been sent yet. It is set from onCodeSent and reset by
     * clear().
     */
    private var verificationId = ""

    override fun isCodeSent(): Boolean =
        verificationId.isNotEmpty()

    override fun clear() {
        verificationId = ""
        accessToken = null
        FirebaseAuth.getInstance().signOut()
    }

    override fun verifyCode(smsCode: String): Single<AccessToken> {
        // When a token is already held, it is returned without checking smsCode at all.
        if (accessToken != null) {
            FdLog.debug("FirebaseAuthProvider", "firebaseAccessToken already exist so we don't need call signInWithCredential() again")
            return Single.just(accessToken!!)
        } else {
            FdLog.debug("FirebaseAuthProvider", "firebaseAccessToken does't exist and we need to call signInWithCredential()")
        }

        // With no stored id, this fails with AuthInvalidCredentialsError and no credential is
        // built. Building the credential and signing in both run on the io scheduler.
        return (if (verificationId.isNotEmpty()) Single.just(verificationId) else
            Single.error(AuthErrors.FirebaseErrors.AuthInvalidCredentialsError()))
            .subscribeOn(Schedulers.io())
            .map { PhoneAuthProvider.getCredential(it, smsCode) }
            .flatMap(::signInWithCredential)
    }

    /**
     * The returned Single succeeds only on automatic verification; a sent code only stores its id
     * and signals through observeSmsCode.
     */
    override fun sendCode(activity: Activity, phoneNumber: String): Single<AccessToken> {
        // Single.create runs on subscription, so each subscriber starts a new verification
        // request.
        val credentials = Single.create<PhoneAuthCredential> {
            // onCodeSent never completes the emitter, so this Single stays pending unless
            // verification completes automatically or fails.
            val mCallbacks = PhoneVerificationCallbacks(it, ::mapException,
                onVerificationIdListener = {
                    verificationId = it
                    onCodeSentObserver.onNext("")
                }
            )
            // Automatic SMS retrieval is given up after 60 seconds.
            val options = PhoneAuthOptions.newBuilder()
                    .setPhoneNumber(phoneNumber)
                    .setTimeout(60L, TimeUnit.SECONDS)
                    .setActivity(activity)
                    .setCallbacks(mCallbacks)

            PhoneAuthProvider.verifyPhoneNumber(options.build())
        }
        // The retrieved SMS code is pushed only after sign-in succeeds.
        return credentials.flatMap { credential ->
            signInWithCredential(credential)
                .doOnSuccess { pushSmsCode(credential) }
        }
    }

    override fun observeSmsCode(): Observable<String> = onCodeSentObserver

    override fun getFirebaseToken(): Single<String> {
        // The token is read at subscription time, not when this method is called.
        return Single.create {
            val token = accessToken?.tokenValue
            if (token != null) it.onSuccess(token) else it.onError(AuthErrors.FirebaseErrors.TokenNullError())
        }
    }

    private fun pushSmsCode(credential: AuthCredential) {
        // A null smsCode, or a credential that is not a PhoneAuthCredential, is sent as an empty
        // string.
        onCodeSentObserver.onNext(when (credential) {
            is PhoneAuthCredential -> credential.smsCode
            else -> ""
        } ?: "")
    }

    /**
     * Bridges Firebase's callbacks to the emitter, and passes failures through
     * processFirebaseError before emitting them.
     */
    private class PhoneVerificationCallbacks(private val emitter: SingleEmitter<PhoneAuthCredential>,
                                             private val processFirebaseError: (Exception) -> Exception,
                                             private val onVerificationIdListener: (verificationId: String) -> Unit)
        : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

        override fun onCodeSent(verificationId: String, token: PhoneAuthProvider.ForceResendingToken) {
            onVerificationIdListener(verificationId)
        }

        override fun onVerificationCompleted(credential: PhoneAuthCredential) {
            emitter.onSuccess(credential)
        }

        override fun onVerificationFailed(error: FirebaseException) {
            emitter.onError(processFirebaseError(error))
        }
    }

    companion object

}
