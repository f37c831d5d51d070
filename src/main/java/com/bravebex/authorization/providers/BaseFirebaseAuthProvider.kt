/*
 * Signs a user in to Firebase with a credential and turns the outcome into an RxJava Single that
 * yields an AccessToken. signInWithCredential chains three Singles in order: the credential
 * sign-in producing an AuthResult, extraction of the new-user flag and FirebaseUser, and a forced
 * ID-token fetch. The companion functions bridge Play Services Task listeners to SingleEmitters.
 * Failures pass through mapException so callers get the library's own error types. The last
 * successful token is kept in accessToken for subclasses.
 */
package com.bravebex.authorization.providers

import com.bravebex.authorization.common.AuthErrors.FirebaseErrors
import com.bravebex.authorization.common.AuthErrors.NoInternetConnectionException
import com.bravebex.authorization.common.data.AccessToken
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseException
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GetTokenResult
import io.reactivex.Single
import io.reactivex.SingleEmitter

abstract class BaseFirebaseAuthProvider {
    private val firebaseAuth: FirebaseAuth by lazy { FirebaseAuth.getInstance() }
    /**
     * Written only by onTokenResult after a token string arrives, and before the emitter succeeds,
     * so it holds the latest token issued by this provider.
     */
    protected var accessToken: AccessToken? = null

    companion object {
        private fun handleSignInTask(
            emitter: SingleEmitter<AuthResult>,
            provider: BaseFirebaseAuthProvider,
            task: Task<AuthResult>
        ) {
            if (task.isSuccessful) {
                task.result?.let(emitter::onSuccess)
                    ?: emitter.onError(FirebaseErrors.AuthResultError())
            } else {
                // tryOnError is used because the failure or cancel listener may already have
                // terminated the emitter for this same task, and a second onError would otherwise
                // be routed to the global error handler.
                emitter.tryOnError(provider.mapException(task.exception))
            }
        }

        private fun buildUserPair(
            authResult: AuthResult,
            emitter: SingleEmitter<Pair<Boolean, FirebaseUser>>
        ) {
            val isNewUser = authResult.additionalUserInfo?.isNewUser
            val firebaseUser = authResult.user
            // Both values are required; a result lacking either the additional user info or the
            // user fails with SignInFailedError rather than emitting a partial pair.
            if (isNewUser != null && firebaseUser != null) {
                emitter.onSuccess(isNewUser to firebaseUser)
            } else {
                emitter.onError(FirebaseErrors.SignInFailedError())
            }
        }

        private fun fetchIdToken(
            user: FirebaseUser,
            isNew: Boolean,
            provider: BaseFirebaseAuthProvider,
            emitter: SingleEmitter<AccessToken>
        ) {
            // Passing true forces a fresh token. Both listeners fire for a failed task, so
            // onTokenResult ignores failures and leaves them to onTokenFailure.
            user.getIdToken(true)
                .addOnCompleteListener { result -> onTokenResult(isNew, provider, emitter, result) }
                .addOnFailureListener { e -> onTokenFailure(emitter, provider, e) }
        }

        private fun onTokenResult(
            isNew: Boolean,
            provider: BaseFirebaseAuthProvider,
            emitter: SingleEmitter<AccessToken>,
            result: Task<GetTokenResult>
        ) {
            // a failed task is reported by the failure listener
            if (result.exception != null) return
            // A successful task with a null token, or with a null result, falls through to
            // SignInFailedError.
            val token = if (result.isSuccessful) result.result?.token else null
            if (token != null) {
                val newToken = AccessToken(isNew, token)
                provider.accessToken = newToken
                emitter.onSuccess(newToken)
            } else {
                emitter.onError(FirebaseErrors.SignInFailedError())
            }
        }

        private fun onTokenFailure(
            emitter: SingleEmitter<AccessToken>,
            provider: BaseFirebaseAuthProvider,
            error: Exception
        ) {
            emitter.onError(provider.mapException(error))
        }

        private fun subscribeSignIn(
            provider: BaseFirebaseAuthProvider,
            credential: AuthCredential,
            emitter: SingleEmitter<AuthResult>
        ) {
            // All three listeners are attached to one task, so a failed or canceled sign-in can
            // reach the emitter more than once; handleSignInTask covers the repeat.
            provider.firebaseAuth.signInWithCredential(credential)
                .addOnFailureListener { e -> onSignInFailure(emitter, provider, e) }
                .addOnCanceledListener { onSignInCanceled(emitter) }
                .addOnCompleteListener { task -> handleSignInTask(emitter, provider, task) }
        }

        private fun onSignInFailure(
            emitter: SingleEmitter<AuthResult>,
            provider: BaseFirebaseAuthProvider,
            exception: Exception
        ) {
            emitter.onError(provider.mapException(exception))
        }

        private fun onSignInCanceled(emitter: SingleEmitter<AuthResult>) {
            emitter.onError(FirebaseErrors.CanceledError())
        }
    }

    private fun processAuthResult(authResult: AuthResult): Single<Pair<Boolean, FirebaseUser>> =
        Single.create { emitter -> BaseFirebaseAuthProvider.buildUserPair(authResult, emitter) }

    private fun processFirebaseUser(userData: Pair<Boolean, FirebaseUser>): Single<AccessToken> {
        val isNew = userData.first
        val user = userData.second
        return Single.create { emitter ->
            BaseFirebaseAuthProvider.fetchIdToken(
                user,
                isNew,
                this,
                emitter
            )
        }
    }

    private fun createSignInSingle(credential: AuthCredential): Single<AuthResult> =
        Single.create { emitter -> BaseFirebaseAuthProvider.subscribeSignIn(this, credential, emitter) }

    /**
     * Checks run top to bottom, so the two Firebase auth exception types are matched before the
     * broader FirebaseException branch that would also catch them. For example, a
     * FirebaseException whose message contains "7:" becomes NoInternetConnectionException, any
     * other FirebaseException is returned unchanged, and a null task exception becomes
     * SignInFailedError.
     */
    protected fun mapException(ex: Exception?): Exception = when (ex) {
        null                                     -> FirebaseErrors.SignInFailedError()
        is FirebaseAuthInvalidCredentialsException -> FirebaseErrors.AuthInvalidCredentialsError()
        is FirebaseAuthInvalidUserException      -> FirebaseErrors.UnauthorizedError()
        is FirebaseException                    -> {
            if (ex.message?.contains("7:") == true) {
                NoInternetConnectionException()
            } else {
                ex
            }
        }
        else                                      -> ex
    }

    /**
     * Nothing runs until subscription, and each subscription starts a new sign-in.
     */
    open fun signInWithCredential(credential: AuthCredential): Single<AccessToken> =
        createSignInSingle(credential)
            .flatMap(this::processAuthResult)
            .flatMap(this::processFirebaseUser)
}
